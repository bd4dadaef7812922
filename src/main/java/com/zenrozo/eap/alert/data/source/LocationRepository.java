/*
 * Combines a local and a remote store of location histories behind LocationDataSource. Reading the
 * full history tries the local store and falls back to the remote one on a local miss. Lookups by
 * id, offline locations and the last known location come from the local store alone. Saves go to
 * the remote store first and are copied locally only when that succeeds, and every callback
 * forward is guarded so callers may pass null.
 */
package com.zenrozo.eap.alert.data.source;

import com.zenrozo.eap.alert.data.source.local.LocationLocalDataSource;
import com.zenrozo.eap.alert.data.source.models.LocationHistory;
import com.zenrozo.eap.alert.data.source.remote.LocationRemoteDataSource;

import java.util.List;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Concrete implementation to load locations from the data sources into a cache.
 */
public class LocationRepository implements LocationDataSource {

    private final LocationLocalDataSource locationLocalDataSource;

    private final LocationRemoteDataSource locationRemoteDataSource;

    /**
     * Neither source is checked for null here, so a missing source shows up only when a method
     * first uses it.
     */
    public LocationRepository(LocationLocalDataSource locationLocalDataSource,
                              LocationRemoteDataSource locationRemoteDataSource) {
        this.locationLocalDataSource = locationLocalDataSource;
        this.locationRemoteDataSource = locationRemoteDataSource;
    }

    @Override
    public void deleteAllLocations() {
        // Local first, then remote, and neither call reports an outcome.
        locationLocalDataSource.deleteAllLocations();
        locationRemoteDataSource.deleteAllLocations();
    }

    @Override
    public void deleteLocation(String locationId) {
        // Remote first, then local, the reverse of deleteAllLocations. A null id throws in
        // checkNotNull before either source is touched.
        locationRemoteDataSource.deleteLocation(checkNotNull(locationId));
        locationLocalDataSource.deleteLocation(checkNotNull(locationId));
    }

    @Override
    public LocationHistory getLastKnownLocation() {
        // Returned straight from the local store with no remote fallback. The result when nothing
        // is stored depends on the local source.
        return locationLocalDataSource.getLastKnownLocation();
    }

    @Override
    public void getLocationHistoryById(String locationId, final GetLocationCallback callback) {

        // Only the local store is asked, and a miss is reported without trying the remote store.
        locationLocalDataSource.getLocationHistoryById(locationId, new GetLocationCallback() {
            @Override
            public void onLocationoaded(LocationHistory model) {
                if(callback != null){
                    callback.onLocationoaded(model);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if(callback != null){
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    @Override
    public void getLocationsHistories(final LoadLocationsCallback callback) {

        locationLocalDataSource.getLocationsHistories(new LoadLocationsCallback() {
            @Override
            public void onLocationsLoaded(List<LocationHistory> histories) {
                if(callback != null){
                    callback.onLocationsLoaded(histories);
                }
            }

            // A local miss hands the same caller callback to getLocationsFromRemoteDataSource.
            @Override
            public void onDataNotAvailable() {
                // nothing stored locally - fall back to the remote source
                getLocationsFromRemoteDataSource(callback);
            }
        });
    }

    @Override
    public void getOfflineLocations(final LoadLocationsCallback callback) {

        // Offline locations are read from the local store only, with no remote fallback.
        locationLocalDataSource.getOfflineLocations(new LoadLocationsCallback() {
            @Override
            public void onLocationsLoaded(List<LocationHistory> histories) {
                if(callback != null){
                    callback.onLocationsLoaded(histories);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if(callback != null){
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    private void getLocationsFromRemoteDataSource(final LoadLocationsCallback callback) {
        // Remote histories are passed on without being cached locally, so a later
        // getLocationsHistories call that misses locally asks the remote store again.
        locationRemoteDataSource.getLocationsHistories(new LoadLocationsCallback() {
            @Override
            public void onLocationsLoaded(List<LocationHistory> histories) {
                if (callback != null) {
                    callback.onLocationsLoaded(histories);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (callback != null) {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    @Override
    public void saveLocation(final LocationHistory model, final SaveLocationCallback callback) {


        // The remote save runs first. A failure there is forwarded, and the local store is not
        // written.
        locationRemoteDataSource.saveLocation(model, new SaveLocationCallback() {
            @Override
            public void onLocationSavedFailed(String reason) {
                if (callback != null) {
                    callback.onLocationSavedFailed(reason);
                }
            }

            @Override
            public void onLocationSavedSucess(LocationHistory location) {


                // The local copy is written from the location the remote store returned, and the
                // caller hears of success only after both saves succeed.
                locationLocalDataSource.saveLocation(location, new SaveLocationCallback() {
                    @Override
                    public void onLocationSavedFailed(String reason) {
                        if (callback != null) {
                            callback.onLocationSavedFailed(reason);
                        }
                    }

                    @Override
                    public void onLocationSavedSucess(LocationHistory location) {
                        if (callback != null) {
                            callback.onLocationSavedSucess(location);
                        }
                    }
                });
            }
        });

    }
}
