/*
 * Checks the DBFlow-backed local data sources. Alerts read back newest first, bulk and repository
 * saves report each alert through the callback, and locations keep the last saved fix. Saves and
 * loads answer through callbacks, so each step waits until its callback has filled a list.
 * restartApp re-initialises FlowManager and clears the location cached in AppConst, so checks made
 * after it can only pass from what is stored in the database.
 */
package com.zenrozo.eap.alert;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.zenrozo.eap.alert.app.App;
import com.zenrozo.eap.alert.data.source.AlertDataSource;
import com.zenrozo.eap.alert.data.source.AlertRepository;
import com.zenrozo.eap.alert.data.source.LocationDataSource;
import com.zenrozo.eap.alert.data.source.local.AlertLocalDataSource;
import com.zenrozo.eap.alert.data.source.local.LocationLocalDataSource;
import com.zenrozo.eap.alert.data.source.models.AlertSOS;
import com.zenrozo.eap.alert.data.source.models.LocationHistory;
import com.zenrozo.eap.alert.data.source.remote.AlertRemoteRepository;
import com.zenrozo.eap.alert.util.AppConst;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalDatabaseTest extends AppTestBase {

    @Before
    public void forgetCachedLocation() throws Exception {
        // AppConst keeps the current location in a private static field. Reflection sets that
        // field to null so the location does not carry over between tests.
        java.lang.reflect.Field cached = AppConst.class.getDeclaredField("mCurrentLocation");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    @Test
    public void alertsComeBackNewestFirstAlsoAfterARestart() throws Exception {
        DateTime now = DateTime.now();
        // Saving alerts from 2, 0 and 1 hours ago makes insertion order differ from time order, so
        // the expected [0h, 1h, 2h] can only come from ordering by creation time.
        for (int hoursAgo : new int[]{2, 0, 1}) {
            AlertSOS alert = new AlertSOS(hoursAgo + "h ago", null);
            alert.created_at = now.minusHours(hoursAgo);
            List<AlertSOS> saved = new ArrayList<>();
            new AlertLocalDataSource().saveAlert(alert, new AlertDataSource.SaveAlertCallback() {
                @Override
                public void onAlertSavedSucess(AlertSOS a) {
                    saved.add(a);
                }

                @Override
                public void onAlertSavedFailed(String error) {
                }
            });
            // Each save is awaited before the next one starts, so every row exists before the
            // read.
            waitFor(() -> !saved.isEmpty());
        }

        assertEquals("[0h ago, 1h ago, 2h ago]", alertContents().toString());
        restartApp();
        assertEquals("[0h ago, 1h ago, 2h ago]", alertContents().toString());
    }

    @Test
    public void alertListsSavedLocallyOrThroughTheRepositoryReportEachAlert() throws Exception {
        signIn("Ann");
        // A copy-on-write list lets the callbacks append while the test thread polls its size.
        List<String> heard = new CopyOnWriteArrayList<>();
        AlertDataSource.SaveAlertCallback callback = new AlertDataSource.SaveAlertCallback() {
            @Override
            public void onAlertSavedSucess(AlertSOS alert) {
                heard.add(alert.content);
            }

            @Override
            public void onAlertSavedFailed(String error) {
                heard.add("failed");
            }
        };
        new AlertLocalDataSource().saveAlerts(List.of(new AlertSOS("a", null), new AlertSOS("b", null)), callback);
        // Waiting for both local saves before the repository call fixes the expected order as a,
        // b, c.
        waitFor(() -> heard.size() == 2);
        new AlertRepository(new AlertLocalDataSource(), new AlertRemoteRepository(App.getHttpService()))
                .saveAlerts(List.of(new AlertSOS("c", null)), callback);
        waitFor(() -> heard.size() == 3);
        assertEquals("[a, b, c]", heard.toString());
    }

    @Test
    public void lastSavedLocationIsTheLastKnownOneAlsoAfterARestart() throws Exception {
        LocationLocalDataSource locations = new LocationLocalDataSource();
        save(locations, new LocationHistory(1.5, 2.5));
        save(locations, new LocationHistory(3.5, 4.5));
        // The third save repeats the first point, so the last known location is that point. The
        // table should still end with two rows, as the check below expects.
        save(locations, new LocationHistory(1.5, 2.5));

        assertEquals(1.5, locations.getLastKnownLocation().latitude, 0);
        Location current = AppConst.getCurrentLocation();
        assertEquals(1.5, current.getLatitude(), 0);
        assertEquals(2.5, current.getLongitude(), 0);

        restartApp();
        assertEquals(2.5, new LocationLocalDataSource().getLastKnownLocation().longtitude, 0);
        // The cache was just cleared, so AppConst has to rebuild the current location from the
        // database to return 1.5.
        assertEquals(1.5, AppConst.getCurrentLocation().getLatitude(), 0);
        List<LocationHistory> all = new ArrayList<>();
        new LocationLocalDataSource().getLocationsHistories(new LocationDataSource.LoadLocationsCallback() {
            @Override
            public void onLocationsLoaded(List<LocationHistory> histories) {
                all.addAll(histories);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
        waitFor(() -> !all.isEmpty());
        // Three saves with one repeated point leave two stored histories: (1.5, 2.5) and (3.5,
        // 4.5).
        assertEquals(2, all.size());
    }

    /** A new process opens the same database file afresh and has no cached location. */
    private void restartApp() throws Exception {
        FlowManager.init(new FlowConfig.Builder(app()).openDatabasesOnInit(true).build());
        forgetCachedLocation();
    }

    private static List<String> alertContents() {
        // This needs at least one stored alert, because it waits until the list is non-empty; an
        // empty table leaves the wait unmet.
        List<String> contents = new ArrayList<>();
        new AlertLocalDataSource().getAlerts(new AlertDataSource.LoadAlertsCallback() {
            @Override
            public void onAlertsLoaded(List<AlertSOS> alerts) {
                for (AlertSOS alert : alerts) {
                    contents.add(alert.content);
                }
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
        waitFor(() -> !contents.isEmpty());
        return contents;
    }

    private static void save(LocationLocalDataSource locations, LocationHistory location) {
        // Only the success callback adds to the list, so a failed save leaves the wait below
        // unmet.
        List<LocationHistory> saved = new ArrayList<>();
        locations.saveLocation(location, new LocationDataSource.SaveLocationCallback() {
            @Override
            public void onLocationSavedFailed(String reason) {
            }

            @Override
            public void onLocationSavedSucess(LocationHistory l) {
                saved.add(l);
            }
        });
        waitFor(() -> !saved.isEmpty());
    }
}
