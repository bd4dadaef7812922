/*
 * Exercises HomeActivity after setUp has signed in a user with a complete profile. On start, the
 * activity requests fine location, starts LocationService and schedules a repeating alarm that
 * starts it again. Its tab bar switches the ViewPager between four fragments. Notification actions
 * are read back from their PendingIntents and replayed into HomeActivity; they either leave alarm
 * mode or send an SOS text to carers, which the tests check through the SMS manager's shadow. A
 * missing address sends the user to the profile editor exactly once.
 */
package com.zenrozo.eap.alert;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.SEND_SMS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenrozo.eap.alert.app.App;
import com.zenrozo.eap.alert.data.source.local.AppPreferences;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.gps.Alarm;
import com.zenrozo.eap.alert.gps.LocationService;
import com.zenrozo.eap.alert.screens.carers.CarerListFragment;
import com.zenrozo.eap.alert.screens.history.AlertsFragment;
import com.zenrozo.eap.alert.screens.home.mvp.HomeActivity;
import com.zenrozo.eap.alert.screens.profile.ContactDetailEditActivity;
import com.zenrozo.eap.alert.screens.settings.SettingFragment;
import com.zenrozo.eap.alert.screens.sos.SOSFragment;
import com.zenrozo.eap.alert.util.NotificationUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSmsManager;


public class HomeTest extends AppTestBase {

    @Before
    public void setUp() throws Exception {
        // Clearing the recorded SMS first stops a message from an earlier test from satisfying the
        // waits below.
        sms().clearLastSentTextMessageParams();
        // Fine location is not granted here, which is why the first test expects HomeActivity to
        // request it.
        shadowOf(app()).grantPermissions(ACCESS_COARSE_LOCATION, SEND_SMS, READ_PHONE_STATE);
        Contact me = signIn("Ann");
        // A stored address makes the profile complete; the last test clears it to make
        // HomeActivity open the profile editor.
        me.setAddress("1 Main St");
        me.save();
    }

    @Test
    public void tabsShowTheirPagesAndLocationTrackingIsScheduled() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
        assertEquals(LocationService.class.getName(), nextStartedService());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // This is six minutes in milliseconds: 6 * 60 * 1000 = 360000.
        assertEquals(6 * 60 * 1000, alarm.getIntervalMs());
        assertEquals(Alarm.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Dropping the start already recorded means the service start read after firing the alarm
        // can only have come from the alarm.
        shadowOf(app()).clearStartedServices();
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LocationService.class.getName(), nextStartedService());

        ViewPager pager = home.findViewById(R.id.viewPager);
        ViewGroup tabs = home.findViewById(R.id.bubbleTab);
        String[] titles = {"SOS", "Carers", "History", "Settings"};
        Class<?>[] pages = {SOSFragment.class, CarerListFragment.class, AlertsFragment.class, SettingFragment.class};
        // Walking from the last tab to the first makes the first click a real page change away
        // from page 0, where the pager starts. Each step checks the tab title, the pager index and
        // the class of the fragment shown.
        for (int page = pages.length - 1; page >= 0; page--) {
            assertEquals(titles[page], ((TextView) tabs.getChildAt(page)).getText().toString());
            tabs.getChildAt(page).performClick();
            assertEquals(page, pager.getCurrentItem());
            assertEquals(pages[page], shownPage(home).getClass());
        }
    }

    @Test
    public void notificationActionsLeaveAlarmModeOrTriggerSos() throws Exception {
        Contact bob = addCarer("Bob");
        bob.save();
        AppPreferences preferences = new AppPreferences(app());
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification alarmMode = NotificationUtils.getInstance(app()).getNotification("running");

        // Alarm mode and the notification are restored before each action, so every action starts
        // from the same state and must clear both itself.
        for (Notification.Action action : alarmMode.actions) {
            preferences.putBoolean("is_in_alarm_mode", true);
            notifications.notify(NotificationUtils.NOTIFICATION_ALARMMODE_ID, alarmMode);
            open(action).destroy();
            assertFalse(preferences.getBoolean("is_in_alarm_mode", true));
            assertNull(shadowOf(notifications).getNotification(NotificationUtils.NOTIFICATION_ALARMMODE_ID));
        }
        // The all-clear SMS to Bob is sent asynchronously, so the test waits for a recorded
        // message before checking its address and text.
        waitFor(() -> sms().getLastSentTextMessageParams() != null);
        assertEquals(bob.getPhone_number(), sms().getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("Hi Bob, all is good now. Thank you.", sms().getLastSentTextMessageParams().getText());

        // The first action of the sticky notification triggers an SOS; once the send finishes, the
        // activity shows who it was sent to.
        HomeActivity home = open(NotificationUtils.getInstance(app()).getStickyNotification("Ann").actions[0]).get();
        TextView sentTo = home.findViewById(R.id.tvSOSSentMessage);
        waitFor(() -> sentTo.getVisibility() == View.VISIBLE);
        assertEquals("Sent to: Bob", sentTo.getText().toString());
        assertTrue(sms().getLastSentTextMessageParams().getText().startsWith("Hi Bob, Ann needs help: "));
    }

    @Test
    public void incompleteProfileOpensTheProfileEditOnce() {
        Contact me = Contact.getCurrentUser();
        me.setAddress(null);
        me.save();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Only one activity start is expected: the second read returns null, so the editor is not
        // opened twice.
        assertEquals(ContactDetailEditActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private ActivityController<HomeActivity> open(Notification.Action action) {
        // The PendingIntent's saved intent is replayed into a HomeActivity built through setup, so
        // the activity handles it as it would when the action is tapped.
        Intent intent = shadowOf(action.actionIntent).getSavedIntent();
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    private String nextStartedService() {
        // Consumes the next queued service start; if none is queued, this fails with a
        // NullPointerException.
        return shadowOf(app()).getNextStartedService().getComponent().getClassName();
    }

    private static Fragment shownPage(HomeActivity home) {
        // Returns the first fragment that has a view and is marked visible to the user, which is
        // the page the ViewPager shows. Returns null when no fragment qualifies.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null && fragment.getUserVisibleHint()) {
                return fragment;
            }
        }
        return null;
    }

    private static ShadowSmsManager sms() {
        return shadowOf(SmsManager.getSmsManagerForSubscriptionId(1));
    }

    private Contact addCarer(String name) throws Exception {
        Contact carer = new Contact();
        carer.setName(name);
        carer.setPhone_number(newPhoneNumber());
        // The carer is created through the app's HTTP service against the test server, and the
        // returned body is the server's copy of the contact.
        return App.getHttpService().saveContact(carer).execute().body();
    }
}
