/*
 * Stores location history rows in the local database and reads them back, newest first by _id.
 * getLastKnownLocation queries on the calling thread and returns its result directly. The other
 * reads and saveLocation use AsyncTasks whose callbacks fire on the main thread. Deletes run on
 * plain threads with no callback. getOfflineLocations selects the rows whose save_online flag is
 * still false.
 */
package com.zenrozo.eap.alert.data.source.local;

import android.os.AsyncTask;

import com.zenrozo.eap.alert.data.source.LocationDataSource;
import com.zenrozo.eap.alert.data.source.models.LocationHistory;
import com.zenrozo.eap.alert.data.source.models.LocationHistory_Table;
import com.zenrozo.eap.alert.util.LogUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

/**
 * Concrete implementation of data source as a db.
 */
public class LocationLocalDataSource implements LocationDataSource {

    public LocationLocalDataSource() {
    }


    @Override
    public LocationHistory getLastKnownLocation() {
        // Runs synchronously on the caller's thread and returns the row with the highest _id, or
        // null when no row exists.
        return SQLite.select()
                .from(LocationHistory.class)
                .orderBy(LocationHistory_Table._id , false)
                .querySingle();
    }

    /**
     * Note: {@link LoadLocationsCallback#onDataNotAvailable()} is fired if the table is empty.
     */
    @Override
    public void getLocationsHistories(final LoadLocationsCallback loadLocationsCallback) {
        new AsyncTask<Void, Void, List<LocationHistory>>() {
            @Override
            protected List<LocationHistory> doInBackground(Void... voids) {
                LogUtil.d( "Local: getLocationsHistories");
                // Sorted by _id descending, so the latest stored row comes first.
                return SQLite.select()
                        .from(LocationHistory.class)
                        .orderBy(LocationHistory_Table._id, false)
                        .queryList();
            }

            @Override
            protected void onPostExecute(List<LocationHistory> locationHistories) {
                if (locationHistories.isEmpty()) {
                    loadLocationsCallback.onDataNotAvailable();
                    LogUtil.d( "Local: getLocationsHistories " + locationHistories.size());
                } else {
                    loadLocationsCallback.onLocationsLoaded(locationHistories);
                }
            }
        }.execute();
    }
    /**
     * Note: {@link LoadLocationsCallback#onDataNotAvailable()} is fired if there are no
     * locations waiting to be saved online.
     */
    @Override
    public void getOfflineLocations(final LoadLocationsCallback loadLocationsCallback) {
        new AsyncTask<Void, Void, List<LocationHistory>>() {
            @Override
            protected List<LocationHistory> doInBackground(Void... voids) {
                LogUtil.d( "Local: getOfflineLocations");
                // Keeps only rows with save_online false, newest first by _id.
                return SQLite.select()
                        .from(LocationHistory.class)
                        .where(LocationHistory_Table.save_online.eq(false))
                        .orderBy(LocationHistory_Table._id , false)
                        .queryList();
            }

            @Override
            protected void onPostExecute(List<LocationHistory> locationHistories) {
                if (locationHistories.isEmpty()) {
                    loadLocationsCallback.onDataNotAvailable();
                    LogUtil.d( "Local: getOfflineLocations "+locationHistories.size());
                } else {
                    loadLocationsCallback.onLocationsLoaded(locationHistories);
                }
            }
        }.execute();
    }

    /**
     * Note: {@link GetLocationCallback#onDataNotAvailable()} is fired if the
     * location is not found.
     */
    @Override
    public void getLocationHistoryById(final String locationId, final GetLocationCallback getLocationCallback) {
        new AsyncTask<Void, Void, LocationHistory>() {
            @Override
            protected LocationHistory doInBackground(Void... voids) {
                LogUtil.d( "Local: getLocationHistoryById" + locationId);
                // Matches on id, not on _id, the column used for ordering elsewhere. No match
                // gives null.
                return SQLite.select()
                        .from(LocationHistory.class)
                        .where(LocationHistory_Table.id.eq(locationId))
                        .querySingle();
            }

            @Override
            protected void onPostExecute(LocationHistory locationHistory) {
                if (locationHistory == null) {
                    getLocationCallback.onDataNotAvailable();
                    LogUtil.i("" +locationId);
                } else {
                    LogUtil.i(locationHistory.toString());
                    getLocationCallback.onLocationoaded(locationHistory);
                }
            }
        }.execute();
    }

    @Override
    public void saveLocation(final LocationHistory locationHistory, final SaveLocationCallback saveLocationCallback) {
        new AsyncTask<Void, Void, LocationHistory>() {
            @Override
            protected LocationHistory doInBackground(Void... voids) {
                LogUtil.d( "Local: saveLocation" +locationHistory.toString());
                // Replace any stored entry with the same coordinates
                LocationHistory objLocation = SQLite.select()
                        .from(LocationHistory.class)
                        .where(LocationHistory_Table.latitude.eq(locationHistory.latitude))
                        .and(LocationHistory_Table.longtitude.eq(locationHistory.longtitude))
                        .querySingle();
                // Deleting the old row before saving keeps one row per exact latitude and
                // longtitude pair. Because the test is exact equality, a position that differs by
                // even 0.000001 degrees is stored as a new row.
                if(objLocation != null)
                    objLocation.delete();
                // The new object is saved after the delete, so the stored row carries the fields
                // passed to this call.
                locationHistory.save();
                return locationHistory;
            }

            @Override
            protected void onPostExecute(LocationHistory locationHistory) {
                    // Hands back the same object that was saved. The callback is not checked for
                    // null.
                    saveLocationCallback.onLocationSavedSucess(locationHistory);
            }
        }.execute();
    }


    @Override
    public void deleteAllLocations() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d( "Local: deleteAllLocations");
                // Clears the whole table, including rows not yet saved online.
                SQLite.delete().from(LocationHistory.class).execute();
            }
        }).start();
    }

    @Override
    public void deleteLocation( final String locationId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d( "Local: deleteLocation" +locationId);
                // in() with one id behaves as an equality match on id.
                SQLite.delete().from(LocationHistory.class)
                        .where(LocationHistory_Table.id.in(locationId))
                        .execute();
            }
        }).start();
    }

}
