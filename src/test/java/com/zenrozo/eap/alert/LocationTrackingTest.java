/*
 * Runs LocationService against Robolectric's location manager for a signed-in user, with GPS
 * enabled and fine location granted. A simulated fix is stored both in the local LocationHistory
 * table and on the test server. The local row carries the server id and a save_online flag; when
 * the server fails, the row stays local and unflagged. The service shows a foreground notification
 * with an SOS action. The Alarm receiver restarts the service and releases its wake lock even when
 * the start is refused.
 */
package com.zenrozo.eap.alert;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.data.source.models.LocationHistory;
import com.zenrozo.eap.alert.gps.Alarm;
import com.zenrozo.eap.alert.gps.LocationService;
import com.zenrozo.eap.alert.util.AppConst;
import com.zenrozo.eap.alert.util.NotificationUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.List;

public class LocationTrackingTest extends AppTestBase {
    /**
     * The signed-in user; the server's location records are looked up by this contact's phone
     * number.
     */
    private Contact me;

    @Before
    public void setUp() throws Exception {
        me = signIn("Ann");
        shadowOf(app()).grantPermissions(ACCESS_FINE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void serviceRunsInForegroundSavesEachFixAndIsRestartedByTheAlarm() {
        ServiceController<LocationService> service = startService();
        Notification sticky = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Stay safe Ann", sticky.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Send SOS", sticky.actions[0].title.toString());
        assertEquals(NotificationUtils.NOTIFICATION_ACTION_TRIGGER_ALARM, shadowOf(sticky.actions[0].actionIntent)
                .getSavedIntent().getIntExtra(NotificationUtils.NOTIFICATION_ACTION_KEY, 0));

        shadowOf(locationManager()).simulateLocation(fix(48.8566, 2.3522));
        // The fix is handled asynchronously, so the test waits for the local row before reading
        // the server.
        waitFor(() -> localLocations().size() == 1);
        JsonObject saved = server.locations(me.getPhone_number()).get(0);
        assertEquals(48.8566, saved.get("latitude").getAsDouble(), 0);
        assertEquals(2.3522, saved.get("longitude").getAsDouble(), 0);
        LocationHistory local = localLocations().get(0);
        // The local row keeps the id the server returned and is marked as saved online.
        assertEquals(saved.get("id").getAsString(), local.id);
        assertTrue(local.save_online);
        assertEquals(48.8566, AppConst.getCurrentLocation().getLatitude(), 0);

        service.destroy();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        // Earlier starts are cleared, so the service read after the alarm fires must have been
        // started by the alarm.
        shadowOf(app()).clearStartedServices();
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LocationService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());

        // When the system refuses the start (as from the background), the alarm's wake lock is still released.
        Context refusing = new ContextWrapper(app()) {
            @Override
            public Context getApplicationContext() {
                // Returning itself keeps Alarm on this wrapper even if it asks for the application
                // context, so it reaches the throwing startForegroundService.
                return this;
            }

            @Override
            public ComponentName startForegroundService(Intent intent) {
                throw new IllegalStateException("not allowed");
            }
        };
        new Alarm().onReceive(refusing, new Intent());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void fixIsKeptLocallyWhenTheServerFails() {
        startService();
        // The next request to the test server fails with status 500, so the upload of the
        // following fix is refused.
        server.failNext(500);
        shadowOf(locationManager()).simulateLocation(fix(40.4168, -3.7038));
        waitFor(() -> localLocations().size() == 1);
        assertEquals(40.4168, localLocations().get(0).latitude, 0);
        assertFalse(localLocations().get(0).save_online);
        assertTrue(server.locations(me.getPhone_number()).isEmpty());
    }

    private ServiceController<LocationService> startService() {
        LocationService.startLocationService(app());
        // startLocationService only queues an intent here. The service is then built from that
        // intent and given a start command with start id 1.
        Intent start = shadowOf(app()).getNextStartedService();
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, start)
                .create().startCommand(0, 1);
        // Idling the main looper runs work posted during start before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    private LocationManager locationManager() {
        return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static List<LocationHistory> localLocations() {
        // Reads the table directly through DBFlow, independent of the app's data sources.
        return SQLite.select().from(LocationHistory.class).queryList();
    }
}
