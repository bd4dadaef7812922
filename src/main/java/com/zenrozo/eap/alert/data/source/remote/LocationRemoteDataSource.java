/*
 * Fetches and saves location history records through the remote HTTP API, turning each enqueued
 * Retrofit call into the LocationDataSource callbacks. The read methods report a null body or a
 * failed call as onDataNotAvailable. saveLocation reports success on every outcome, and the
 * save_online flag of the record it passes back shows whether the server accepted it.
 */
package com.zenrozo.eap.alert.data.source.remote;

import com.zenrozo.eap.alert.data.source.LocationDataSource;
import com.zenrozo.eap.alert.data.source.models.LocationHistory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class LocationRemoteDataSource implements LocationDataSource {
    /**
     * Retrofit interface given at construction; each request is created from it.
     */
    HttpApiService httpApiService;
    private static final int SERVICE_LATENCY_IN_MILLIS = 2000;

    public LocationRemoteDataSource(HttpApiService httpApiService) {
        this.httpApiService = httpApiService;
    }

    @Override
    public LocationHistory getLastKnownLocation() {
        return null;
    }

    @Override
    public void getOfflineLocations(LoadLocationsCallback callback) {

    }

    @Override
    public void getLocationsHistories(final LoadLocationsCallback callback) {
        // Returns at once; the full history list reaches the callback later, unsorted and as
        // received.
        Call<List<LocationHistory>> call = httpApiService.getAllLocations();
        call.enqueue(new Callback<List<LocationHistory>>() {
            @Override
            public void onResponse(Call<List<LocationHistory>> call, Response<List<LocationHistory>> response) {
                // A non-2xx status leaves the body null and so ends in onDataNotAvailable.
                if (response.body() != null) {
                    callback.onLocationsLoaded(response.body());
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<List<LocationHistory>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getLocationHistoryById(String locationHistoryId, final GetLocationCallback callback) {
        Call<LocationHistory> call = httpApiService.getLocationById(locationHistoryId);
        call.enqueue(new Callback<LocationHistory>() {
            @Override
            public void onResponse(Call<LocationHistory> call, Response<LocationHistory> response) {
                if (response.body() != null) {
                    callback.onLocationoaded(response.body());
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<LocationHistory> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void saveLocation(final LocationHistory locationHistory, final SaveLocationCallback callback) {
        httpApiService.saveLocation(locationHistory).enqueue(new Callback<LocationHistory>() {
            @Override
            public void onResponse(Call<LocationHistory> call, Response<LocationHistory> response) {
                if (response.body() != null) {
                    // This local variable shadows the parameter, so the record returned by the
                    // server, not the caller's record, is marked saved online and reported.
                    LocationHistory locationHistory = response.body();
                    locationHistory.save_online = true;
                    callback.onLocationSavedSucess(locationHistory);
                } else {
                    // An error status passes back the caller's own record untouched, so its
                    // save_online keeps whatever value it had.
                    callback.onLocationSavedSucess(locationHistory);
                }
            }

            @Override
            public void onFailure(Call<LocationHistory> call, Throwable t) {
                // A failed call is reported the same way, so callers can tell the outcomes apart
                // only by save_online.
                callback.onLocationSavedSucess(locationHistory);
            }
        });
    }

    @Override
    public void deleteLocation(String locationHistoryId) {

    }

    @Override
    public void deleteAllLocations() {

    }
}
