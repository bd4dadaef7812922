/*
 * Robolectric tests of the alert history page of the home screen. They check that alerts stored
 * locally are listed newest first, with relative times and a total, and that an empty history
 * refills after an SOS press sends an alert. setUp grants permissions and signs a user in before
 * each test. Each test builds HomeActivity, switches pages through tab and reads rows with text,
 * using waitFor because the list and count fill after the screen is set up.
 */
package com.zenrozo.eap.alert;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.SEND_SMS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrozo.eap.alert.app.App;
import com.zenrozo.eap.alert.data.source.models.AlertSOS;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.screens.history.AlertsFragment;
import com.zenrozo.eap.alert.screens.home.mvp.HomeActivity;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

public class AlertHistoryTest extends AppTestBase {
    /**
     * Index of the history page among the children of the bubble tab bar; tab clicks the child at
     * this index.
     */
    private static final int HISTORY = 2;

    @Before
    public void setUp() throws Exception {
        // A static field survives from one test to the next in the same process, so it is set to
        // the same value before every test.
        AlertsFragment.shouldRefresh = false;
        // Granted on the application up front, so the home screen and the SOS send run with these
        // permissions already held.
        shadowOf(app()).grantPermissions(SEND_SMS, READ_PHONE_STATE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // The signed-in user is given an address and saved locally before any screen is built.
        Contact me = signIn("Ann");
        me.setAddress("1 Main St");
        me.save();
    }

    @Test
    public void historyListsAlertsNewestFirstWithReceiversTimesAndCount() {
        // The older alert is saved first and the newer second, so the expected newest-first order
        // cannot come from insertion order alone.
        saveAlert("Sent to: Bob", DateTime.now().minusHours(2));
        saveAlert("Sent to Cy and 2 others", DateTime.now().minusMinutes(5));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View history = tab(home, HISTORY);

        RecyclerView list = history.findViewById(R.id.recycler_view_contacts);
        // Rows are bound after setup, so the test waits for both children before reading them.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Sent to Cy and 2 others", text(list, 0, R.id.txt_receiver_name));
        assertEquals("5 minutes ago", text(list, 0, R.id.txt_created_at));
        assertEquals("Sent to: Bob", text(list, 1, R.id.txt_receiver_name));
        assertEquals("2 hours ago", text(list, 1, R.id.txt_created_at));
        // The total counts every stored alert, here the two saved above.
        assertEquals("Alerts sent: 2", ((TextView) history.findViewById(R.id.tvTotalCount)).getText().toString());
    }

    @Test
    public void emptyHistoryReloadsAfterASend() throws Exception {
        // Bob is saved only on the server, with no local row, so the receiver named in the history
        // must come from the send itself.
        Contact bob = new Contact();
        bob.setName("Bob");
        bob.setPhone_number(newPhoneNumber());
        App.getHttpService().saveContact(bob).execute();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // With the choreographer paused, frames advance only as the loop below moves the looper
        // clock, so the press is held for a known span of time.
        ShadowChoreographer.setPaused(true);
        home.findViewById(R.id.btnSOS).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // 305 steps of 10 ms keep the press down for 3050 ms of looper time. No ACTION_UP is
        // dispatched.
        for (int held = 0; held < 3050; held += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        ShadowChoreographer.setPaused(false);
        TextView sentTo = home.findViewById(R.id.tvSOSSentMessage);
        // Once page 1 is shown, the AlertsFragment already has a view, and its empty view is read
        // from it. The wait requires both that empty state and the sent message to be visible
        // before history is opened.
        tab(home, 1);
        View empty = fragment(home, AlertsFragment.class).getView().findViewById(R.id.empty_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE && sentTo.getVisibility() == View.VISIBLE);

        RecyclerView list = tab(home, HISTORY).findViewById(R.id.recycler_view_contacts);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Sent to: Bob", text(list, 0, R.id.txt_receiver_name));
        // The one alert the send produced replaces the empty state, so the empty view that was
        // visible before is now gone.
        assertEquals(View.GONE, empty.getVisibility());
    }

    /**
     * Stores an alert directly in the local table with a chosen receiver text and creation time,
     * bypassing any send.
     */
    private static void saveAlert(String receiverNames, DateTime createdAt) {
        AlertSOS alert = new AlertSOS("Help", null);
        alert.receiverNames = receiverNames;
        alert.created_at = createdAt;
        alert.save();
    }

    /** Taps the tab and returns the view of the page it shows. */
    private static View tab(HomeActivity home, int page) {
        ((ViewGroup) home.findViewById(R.id.bubbleTab)).getChildAt(page).performClick();
        // The returned view is the first fragment in the manager's list that has a view and a true
        // user-visible hint. Returns null when no fragment matches.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null && fragment.getUserVisibleHint()) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * Returns the first fragment that is an instance of type, or null when there is none.
     */
    private static Fragment fragment(HomeActivity home, Class<?> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * row is the RecyclerView's child index, meaning the laid-out rows from the top. A row that is
     * not laid out gives a null child and throws here.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
