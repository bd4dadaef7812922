/*
 * Streams device locations into the repository. setupLocationClient creates the GoogleApiClient,
 * the callback and the fused provider client, and once the API client connects,
 * startLocationUpdates registers the callback with the request from createLocationRequest. Each
 * result updates AppConst's current location and is saved through LocationRepository as a
 * LocationHistory of latitude, longitude and speed. setupLocationClient must run before
 * startLocationUpdates, and onFinished unregisters the callback and disconnects.
 */
package com.zenrozo.eap.alert.gps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.zenrozo.eap.alert.data.source.LocationDataSource;
import com.zenrozo.eap.alert.data.source.LocationRepository;
import com.zenrozo.eap.alert.data.source.models.LocationHistory;
import com.zenrozo.eap.alert.util.AppConst;
import com.zenrozo.eap.alert.util.LogUtil;
import com.zenrozo.eap.alert.util.Utils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import timber.log.Timber;

public class LocationUpdateManager {

    private LocationRepository locationRepository;

    private Context context;
    private GoogleApiClient googleApiClient;
    private LocationCallback locationCallback;
    private FusedLocationProviderClient fusedLocationProviderClient;


    public LocationUpdateManager(LocationRepository locationRepository, Context context) {
        this.locationRepository = locationRepository;
        this.context = context;
    }


    private LocationRequest createLocationRequest() {

        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(360000L); // 6 minutes
        // An update is delivered only after the device has moved at least 100 metres, even when
        // the interval has passed.
        locationRequest.setSmallestDisplacement(100.0F);
        locationRequest.setFastestInterval(1000 * 60L); // 1 minute
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        return locationRequest;
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        Timber.d("Start locaiton updates");
        if (googleApiClient.isConnected()) {
            // The callback is removed before it is registered again, so a second connect leaves
            // one active request. Without fine-location permission the callback stays removed and
            // no locations arrive.
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);

            if (Utils.isPermissionEnabled(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                fusedLocationProviderClient.requestLocationUpdates(createLocationRequest(), locationCallback, null);
            }
        }
    }


    public void onFinished() {
        // The null checks let onFinished be called even when setupLocationClient never ran.
        if (fusedLocationProviderClient != null) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }

        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    public void reconnectIfNeccessary() {
        if (googleApiClient != null) {
            // Updates start directly only when the client reports both connected and connecting.
            // In every other case connect is called, and a finished connection reaches
            // startLocationUpdates through onConnected. Nothing happens before setupLocationClient
            // has created the client.
            if (googleApiClient.isConnected() && googleApiClient.isConnecting()) {
                startLocationUpdates();
            } else {
                googleApiClient.connect();
            }
        }
    }


    public void setupLocationClient() {
        Timber.d("init location client");
        googleApiClient = new GoogleApiClient.Builder(context).addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                Timber.d("GoogleApiClient connected");
                startLocationUpdates();
            }

            @Override
            public void onConnectionSuspended(int i) {
                Timber.d("GoogleApiClient onConnectionSuspended");
                // Reconnects after a suspension, and the next onConnected registers the location
                // callback again.
                googleApiClient.connect();
            }
        }).addApi(LocationServices.API).build();
        googleApiClient.connect();

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }

                // getLastLocation gives the newest fix in the batch. Earlier fixes in the same
                // result are neither stored nor saved.
                Location location = locationResult.getLastLocation();
                AppConst.setCurrentLocation(location);
                Utils.showToastDebug("location: "  + location.toString(), context);
                LocationHistory locationHistory = new LocationHistory(location.getLatitude(), location.getLongitude(), location.getSpeed());
                // The save outcome is only logged. A failed save is not retried, so that location
                // is kept only in AppConst.
                locationRepository.saveLocation(locationHistory, new LocationDataSource.SaveLocationCallback() {
                    @Override
                    public void onLocationSavedSucess(LocationHistory locationHistory) {
                        LogUtil.d("onLocationSavedSucess");
                    }

                    @Override
                    public void onLocationSavedFailed(String errorMessage) {
                        LogUtil.d("onLocationSavedFailed");
                    }
                });
            }
        };

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
    }
}
