/*
 * Defines the contract for reading, saving and deleting location histories, which
 * LocationRepository implements. Reads and saves report through the nested callback interfaces,
 * each with a success method and a failure or no-data method. getLastKnownLocation is the only
 * read that returns its result directly.
 */
package com.zenrozo.eap.alert.data.source;

import com.zenrozo.eap.alert.data.source.models.LocationHistory;

import java.util.List;

/**
 * Main entry point for accessing locations data.
 */
public interface LocationDataSource {


    interface LoadLocationsCallback {
        void onLocationsLoaded(List<LocationHistory> histories);

        void onDataNotAvailable();
    }

    interface GetLocationCallback {
        void onLocationoaded(LocationHistory model);

        void onDataNotAvailable();
    }

    interface SaveLocationCallback {
        void onLocationSavedFailed(String reason);

        void onLocationSavedSucess(LocationHistory location);
    }

    /**
     * Synchronous, unlike the callback-based reads below.
     */
    LocationHistory getLastKnownLocation();

    void getLocationHistoryById(String locationId, GetLocationCallback callback);

    void getLocationsHistories(LoadLocationsCallback callback);

    void getOfflineLocations(LoadLocationsCallback callback);

    void saveLocation(LocationHistory location, SaveLocationCallback callback);

    void deleteLocation(String locationId);

    void deleteAllLocations();

}
