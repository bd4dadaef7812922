/*
 * Robolectric tests of the SOS alert: holding the home screen's SOS button, sending alert texts
 * and records to carers, the all-good text, and how SMSUtils splits long texts. setUp fixes a
 * current location, clears the SMS shadow's last-sent records, grants SMS, phone-state and
 * location permissions and signs in Ann with a saved address. Each test adds carers on the test
 * server through the HTTP service, then checks the outcome in three places: the SMS shadow, the
 * server's stored alerts for Ann's number, and the local AlertSOS table. press drives the button
 * by advancing the main looper in 10 ms steps, and both send helpers block in waitFor until a
 * callback fires.
 */
package com.zenrozo.eap.alert;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.SEND_SMS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zenrozo.eap.alert.app.App;
import com.zenrozo.eap.alert.data.source.local.AppPreferences;
import com.zenrozo.eap.alert.data.source.models.AlertSOS;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.screens.home.mvp.HomeActivity;
import com.zenrozo.eap.alert.screens.sos.SOSFragment;
import com.zenrozo.eap.alert.util.AppConst;
import com.zenrozo.eap.alert.util.NotificationUtils;
import com.zenrozo.eap.alert.util.SMSUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class SosTest extends AppTestBase {
    /**
     * One hour in milliseconds (3,600,000); multiplying it as a long keeps values such as 25 *
     * HOUR exact.
     */
    private static final long HOUR = 3600 * 1000;
    /**
     * The signed-in user; its phone number is the key under which the server lists the alerts it
     * sent.
     */
    private Contact me;

    @Before
    public void setUp() throws Exception {
        // A fixed location makes the map link in the alert text predictable: 51.5 and -0.12 appear
        // as 51.500000,-0.120000, formatted to six decimals.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5);
        here.setLongitude(-0.12);
        AppConst.setCurrentLocation(here);
        // Clearing both last-sent records means the later null checks reflect only texts sent
        // during this test.
        sms().clearLastSentTextMessageParams();
        sms().clearLastSentMultipartTextMessageParams();
        // With these granted, HomeActivity starts without stopping at a permission request, except
        // where a test denies one again.
        shadowOf(app()).grantPermissions(SEND_SMS, READ_PHONE_STATE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        me = signIn("Ann");
        // The saved address is what the at-home location line in
        // sendNamesOneCarerOrTheLastAndTheOthers ends with.
        me.setAddress("1 Main St");
        me.save();
    }

    @Test
    public void holdingSosForThreeSecondsAlertsTheCarer() throws Exception {
        Contact bob = addCarer("Bob");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // 3050 ms is just past three seconds, so the hold completes; press steps it as 305 looper
        // advances of 10 ms.
        press(home, MotionEvent.ACTION_DOWN, 3050);

        TextView sentTo = home.findViewById(R.id.tvSOSSentMessage);
        // Sending finishes asynchronously, so the label is polled until it becomes visible.
        waitFor(() -> sentTo.getVisibility() == View.VISIBLE);
        assertEquals("Sent to: Bob", sentTo.getText().toString());
        ShadowSmsManager.TextSmsParams text = sms().getLastSentTextMessageParams();
        assertEquals(bob.getPhone_number(), text.getDestinationAddress());
        // The expected text is built as "Hi <carer>, <user> needs help: <default content> Location
        // at …", and the map link comes last.
        assertTrue(text.getText(), text.getText().startsWith("Hi Bob, Ann needs help: "
                + home.getString(R.string.default_sms_content) + " Location at "));
        assertTrue(text.getText(), text.getText().endsWith("https://maps.google.com/?q=51.500000,-0.120000"));

        JsonObject alert = server.alerts(me.getPhone_number()).get(0);
        // Receivers are stored as a comma-joined list of carer ids with a trailing comma, even for
        // a single carer.
        assertEquals(bob.getId() + ",", alert.get("receivers").getAsString());
        List<AlertSOS> local = SQLite.select().from(AlertSOS.class).queryList();
        // The local row keeps the id the server assigned, the shown label and a flag saying the
        // upload succeeded.
        assertEquals(alert.get("id").getAsString(), local.get(0).id);
        assertEquals("Sent to: Bob", local.get(0).receiverNames);
        assertTrue(local.get(0).save_online);

        // After a send, the latest dialog reports that location tracking is running, an alarm-mode
        // notification is posted and the alarm-mode preference is true.
        TextView dialogText = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.service_location_running), dialogText.getText().toString());
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(NotificationUtils.NOTIFICATION_ALARMMODE_ID));
        assertTrue(new AppPreferences(home).getBoolean("is_in_alarm_mode", false));
    }

    @Test
    public void shortHoldSendsNothingAndNoCarersGetsAToast() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A 2900 ms hold falls short of three seconds; the release that follows and a further 1000
        // ms show that nothing fires late.
        press(home, MotionEvent.ACTION_DOWN, 2900);
        press(home, MotionEvent.ACTION_UP, 1000);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(new AppPreferences(home).getBoolean("is_in_alarm_mode", false));

        // A full hold with no carers on the server produces the sent-to-no-one toast, no text and
        // no server alert.
        press(home, MotionEvent.ACTION_DOWN, 3050);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(home.getString(R.string.sent_to_no_one), ShadowToast.getTextOfLatestToast());
        assertNull(sms().getLastSentTextMessageParams());
        assertTrue(server.alerts(me.getPhone_number()).isEmpty());
    }

    @Test
    public void triggeredSosWithLocationOffAsksToTurnItOn() throws Exception {
        addCarer("Bob");
        // Location is switched off before the screen opens, so the triggered SOS has to prompt for
        // it.
        shadowOf(app().getSystemService(LocationManager.class)).setLocationEnabled(false);
        // The activity starts from the intent saved in the first action of Ann's sticky
        // notification, which is how the SOS arrives here.
        Robolectric.buildActivity(HomeActivity.class, shadowOf(NotificationUtils.getInstance(app())
                .getStickyNotification("Ann").actions[0].actionIntent).getSavedIntent()).setup();

        // Dialogs are matched by their message text, so any other dialogs shown along the way are
        // not counted.
        long prompts = ShadowDialog.getShownDialogs().stream().filter(dialog -> {
            TextView message = dialog.findViewById(android.R.id.message);
            return message != null && message.getText().toString().equals(app().getString(R.string.gps_off_message));
        }).count();
        assertEquals(2, prompts);
        assertNull(sms().getLastSentTextMessageParams());
    }

    @Test
    public void phoneStateIsAskedForWithTheSmsPermission() {
        // Only phone state is denied; setUp granted the rest, so exactly that one permission
        // should be requested.
        shadowOf(app()).denyPermissions(READ_PHONE_STATE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertArrayEquals(new String[]{READ_PHONE_STATE}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void sendResultAfterLeavingTheScreenIsIgnored() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The SOS fragment is assumed to be the first fragment the home screen adds.
        SOSFragment sos = (SOSFragment) home.get().getSupportFragmentManager().getFragments().get(0);
        home.pause().stop().destroy();
        sos.onPaidCarersEmpty();
        sos.onSMSSentFailed();
    }

    @Test
    public void sendNamesOneCarerOrTheLastAndTheOthers() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Contact a = addCarer("A");
        // With one carer, the label names that carer directly.
        assertEquals("Sent to: A", send(activity));
        Contact b = addCarer("B");
        Contact c = addCarer("C");
        // Only A is saved locally, while B and C exist only on the server; the next send still
        // names A alone.
        a.save();
        assertEquals("Sent to: A", send(activity));

        // Setting the last sync 13 hours back makes the next send reach all three server carers.
        // The label names C and counts the other two.
        AppConst.setLastTimeSyncData(System.currentTimeMillis() - 13 * HOUR);
        assertEquals("Sent to C and 2 others", send(activity));
        List<JsonObject> alerts = server.alerts(me.getPhone_number());
        // alerts.get(2) is the third alert; the two earlier sends stored alerts 0 and 1. Receiver
        // ids run C, B, A.
        assertEquals(c.getId() + "," + b.getId() + "," + a.getId() + ",", alerts.get(2).get("receivers").getAsString());
        assertEquals(c.getPhone_number(), sms().getLastSentTextMessageParams().getDestinationAddress());
        assertTrue(sms().getLastSentTextMessageParams().getText().endsWith("Location: at home, 1 Main St"));
    }

    @Test
    public void anAlertTheServerRefusesIsKeptLocallyAsNotSavedOnline() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        addCarer("Bob").save();
        // The server's next request fails, yet the text still goes out and the local row is marked
        // as not saved online.
        server.failNext(404);
        assertEquals("Sent to: Bob", send(activity));
        assertFalse(SQLite.select().from(AlertSOS.class).queryList().get(0).save_online);
    }

    @Test
    public void allGoodTextsGoToPaidCarersKnownWithin24Hours() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Contact bob = addCarer("Bob");
        bob.save();
        // The last sync time is set 25 hours back and then 23 hours back. The assertions cover
        // both calls together: the last text greets Bob, and exactly one toast was shown.
        AppConst.setLastTimeSyncData(System.currentTimeMillis() - 25 * HOUR);
        new AlertSOS().sendAllGoodSms(activity);
        AppConst.setLastTimeSyncData(System.currentTimeMillis() - 23 * HOUR);
        new AlertSOS().sendAllGoodSms(activity);

        waitFor(() -> sms().getLastSentTextMessageParams() != null);
        assertEquals("Hi Bob, all is good now. Thank you.", sms().getLastSentTextMessageParams().getText());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void textsTooLongForOneMessageGoAsOneMultipartMessage() {
        // 160 plain characters fit in one SMS, so a single text is sent and no multipart record
        // appears.
        String text = "x".repeat(160);
        send(text);
        assertEquals(text, sms().getLastSentTextMessageParams().getText());
        assertNull(sms().getLastSentMultipartTextMessageParams());

        // At 161 characters the text is split; its two parts join back to the full text.
        send(text + "y");
        ShadowSmsManager.TextMultipartParams multipart = sms().getLastSentMultipartTextMessageParams();
        assertEquals("+15550001", multipart.getDestinationAddress());
        assertEquals(text + "y", String.join("", multipart.getParts()));
        assertEquals(2, multipart.getParts().size());

        // Other scripts fit 70 characters in one message.
        String cyrillic = "я".repeat(71);
        // 71 Cyrillic characters are one over the 70-character limit, so they go as multipart as
        // well.
        send(cyrillic);
        assertEquals(cyrillic, String.join("", sms().getLastSentMultipartTextMessageParams().getParts()));
    }

    /** Robolectric has no SMS service, so SMSUtils falls back to subscription 1's manager. */
    private static ShadowSmsManager sms() {
        return shadowOf(SmsManager.getSmsManagerForSubscriptionId(1));
    }

    /**
     * Touches the SOS button and lets heldMs pass frame by frame: a paused Choreographer runs
     * animation frames only as the clock advances (the arc starts on the first frame); unpaused,
     * the next idle runs frames until the animation ends.
     */
    private static void press(Activity home, int action, long heldMs) {
        ShadowChoreographer.setPaused(true);
        home.findViewById(R.id.btnSOS).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        // The hold is advanced in 10 ms slices, so the paused Choreographer gets a frame at each
        // step. For example, 2900 ms gives 290 iterations.
        for (long held = 0; held < heldMs; held += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        ShadowChoreographer.setPaused(false);
    }

    /**
     * The carer is created on the server with a fresh number, and the server's copy, which carries
     * the id, is returned. It is not saved locally here; callers call save() when the local table
     * should hold it.
     */
    private Contact addCarer(String name) throws Exception {
        Contact carer = new Contact();
        carer.setName(name);
        carer.setPhone_number(newPhoneNumber());
        return App.getHttpService().saveContact(carer).execute().body();
    }

    private static String send(Activity activity) {
        // A one-element array lets the anonymous callback store its result. Each callback maps to
        // a string: the sent message, "failed" or "no carers".
        String[] result = new String[1];
        new AlertSOS("Help", null).send(activity, new SMSUtils.SendSMSCallback() {
            @Override
            public void onSendSussessfully(String message) {
                result[0] = message;
            }

            @Override
            public void onSendSOSFailed() {
                result[0] = "failed";
            }

            @Override
            public void onPaidCarersEmpty() {
                result[0] = "no carers";
            }
        });
        // Blocks until any of the three callbacks has fired.
        waitFor(() -> result[0] != null);
        return result[0];
    }

    private void send(String text) {
        // Only the success callback sets the flag, so after a failure or an empty-carers callback
        // waitFor keeps polling.
        boolean[] done = new boolean[1];
        SMSUtils.sendSMS(app(), "+15550001", text, new SMSUtils.SendSMSCallback() {
            @Override
            public void onSendSussessfully(String message) {
                done[0] = true;
            }

            @Override
            public void onSendSOSFailed() {
            }

            @Override
            public void onPaidCarersEmpty() {
            }
        });
        waitFor(() -> done[0]);
    }
}
