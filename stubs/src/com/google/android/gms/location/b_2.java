// Stand-in for Google Play services' FusedLocationProviderClient: requests GPS fixes from
// Android's LocationManager and hands each one to the LocationCallback as a LocationResult.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * FusedLocationProviderClient over LocationManager.GPS_PROVIDER.
 */
public class b_2 {

    private final LocationManager locationManager;
    private final Map<d_2, LocationListener> listeners = new HashMap<>();

    b_2(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * requestLocationUpdates(LocationRequest, LocationCallback, Looper): fixes arrive on the
     * given looper, or on the main looper when it is null. The caller holds the location
     * permission.
     */
    @SuppressLint("MissingPermission")
    public void a(LocationRequest request, d_2 callback, Looper looper) {
        a(callback);
        LocationListener listener = location -> callback.onLocationResult(new LocationResult(location));
        listeners.put(callback, listener);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval,
                request.smallestDisplacement, listener, looper != null ? looper : Looper.getMainLooper());
    }

    /**
     * removeLocationUpdates(LocationCallback): does nothing for a callback with no updates.
     */
    public void a(d_2 callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
