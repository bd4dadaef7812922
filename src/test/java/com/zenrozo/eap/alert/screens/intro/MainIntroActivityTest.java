/*
 * Walks MainIntroActivity through its five slides. Three Next clicks lead from the welcome slide
 * to the SMS-permission slide. Next there requests SEND_SMS, and granting it moves on to the
 * location slide. Done then requests both location permissions and phone state, and even when all
 * are denied the activity finishes. The find helpers locate buttons and slide text by searching
 * the window's view tree for a TextView with the exact text.
 */
package com.zenrozo.eap.alert.screens.intro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrozo.eap.alert.AppTestBase;
import com.zenrozo.eap.alert.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class MainIntroActivityTest extends AppTestBase {

    @Test
    public void fiveSlidesInTurnTheLastTwoAskForPermissionsThenItFinishes() {
        MainIntroActivity intro = Robolectric.buildActivity(MainIntroActivity.class).setup().get();
        assertNotNull(find(intro, intro.getString(R.string.intro_welcome)));
        // Three clicks move from slide one to slide four.
        for (int i = 0; i < 3; i++) {
            find(intro, "Next").performClick();
        }
        assertNotNull(find(intro, intro.getString(R.string.intro_sms_permission)));

        // On the SMS slide, Next asks for the permission instead of advancing; the location slide
        // appears only after the answer arrives.
        find(intro, "Next").performClick();
        answer(intro, new String[]{Manifest.permission.SEND_SMS}, PackageManager.PERMISSION_GRANTED);
        assertNotNull(find(intro, intro.getString(R.string.intro_location_permission)));
        assertFalse(intro.isFinishing());

        find(intro, "Done").performClick();
        // Denying every location and phone-state permission still lets the intro finish.
        answer(intro, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE},
                PackageManager.PERMISSION_DENIED);
        assertTrue(intro.isFinishing());
    }

    /** Checks the system was asked for exactly these permissions and answers them all alike. */
    private void answer(MainIntroActivity intro, String[] permissions, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(intro).getLastRequestedPermission();
        assertArrayEquals(permissions, request.requestedPermissions);
        int[] results = new int[permissions.length];
        java.util.Arrays.fill(results, result);
        // Granted permissions are also recorded on the application, so the app's own permission
        // checks agree with the results passed to the callback.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(intro.getApplication()).grantPermissions(permissions);
        }
        intro.onRequestPermissionsResult(request.requestCode, permissions, results);
    }

    private static TextView find(MainIntroActivity intro, String text) {
        return find(intro.getWindow().getDecorView(), text);
    }

    /**
     * The search is depth-first and the first match wins. contentEquals compares the text content
     * even when the TextView holds a styled CharSequence, and null is returned when nothing
     * matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
