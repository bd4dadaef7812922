/*
 * Tests social login through a FirebaseUI SignInActivity. Clicking login starts the sign-in
 * screen. A RESULT_OK result makes SocialLoginActivity log in to the server, request a token,
 * store the token and current user, and open home; home then opens profile editing for the new
 * user. A cancelled result leaves the user on the login screen with nothing stored. Failed login
 * or token requests show an error dialog chosen by the status code. The @Before step signs out of
 * FirebaseAuth, so every test begins signed out.
 */
package com.zenrozo.eap.alert.screens.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.zenrozo.eap.alert.AppTestBase;
import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.data.source.local.AppPreferences;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.screens.home.mvp.HomeActivity;
import com.zenrozo.eap.alert.screens.profile.ContactDetailEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SocialLoginActivityTest extends AppTestBase {

    @Before
    public void signedOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void signInScreenUserIsLoggedInStoredAndSentHomeThenToProfileEdit() {
        SocialLoginActivity login = Robolectric.buildActivity(SocialLoginActivity.class).setup().get();
        login.findViewById(R.id.btnLogin).performClick();
        Intent signInIntent = nextScreen(login);
        assertEquals(SignInActivity.class.getName(), signInIntent.getComponent().getClassName());

        String phone = newPhoneNumber();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, signInIntent).setup().get();
        // The sign-in form is the content view's first child, with the number field at index 0 and
        // the submit button at index 1.
        ViewGroup form = (ViewGroup) ((ViewGroup) signIn.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(phone);
        ((Button) form.getChildAt(1)).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());

        // The result is delivered to the login activity by hand, since the two activities are
        // built separately.
        shadowOf(login).receiveResult(signInIntent, Activity.RESULT_OK, null);
        Intent home = nextScreen(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertNotNull(new AppPreferences(app()).getGetTokenObject().getAccess_token());
        assertEquals(phone, Contact.getCurrentUser().getPhone_number());
        // The stored user's id matches the id the server recorded for this phone.
        assertEquals(server.user(phone).get("id").getAsString(), Contact.getCurrentUser().id);

        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Home opens profile editing for a user with no name or address yet.
        Intent edit = nextScreen(homeActivity);
        assertEquals(ContactDetailEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1014, edit.getIntExtra("FROM", 0));
    }

    @Test
    public void backFromTheSignInScreenLeavesTheUserOnLogin() {
        SocialLoginActivity login = Robolectric.buildActivity(SocialLoginActivity.class).setup().get();
        login.findViewById(R.id.btnLogin).performClick();
        Intent signInIntent = nextScreen(login);
        shadowOf(login).receiveResult(signInIntent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // After a cancel, a dialog exists but is no longer showing, no screen opens and no token
        // is stored.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(new AppPreferences(app()).getGetTokenObject());
    }

    @Test
    public void failedLoginIsShownAndNoScreenOpens() {
        // A 500 on the login request maps to the internal-server-error message; the two tests
        // below check that a 500 or a 404 on the token request maps to internal-server-error or
        // other-error.
        SocialLoginActivity login = signInFailing(false, 500);
        assertEquals(login.getString(R.string.str_internal_server_error), shownMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void failedTokenRequestIsShown() {
        signInFailing(true, 500);
        assertEquals(app().getString(R.string.str_internal_server_error), shownMessage());
    }

    @Test
    public void refusedTokenRequestIsShown() {
        signInFailing(true, 404);
        assertEquals(app().getString(R.string.str_other_error), shownMessage());
    }

    /**
     * Returns signed in from the sign-in stand-in; the server answers the login request, or the
     * token request after the login, with this status. Waits for the message dialog.
     */
    private static SocialLoginActivity signInFailing(boolean token, int status) {
        String phone = newPhoneNumber();
        SocialLoginActivity login = Robolectric.buildActivity(SocialLoginActivity.class).setup().get();
        login.findViewById(R.id.btnLogin).performClick();
        // Signs in to FirebaseAuth directly with the number, as the sign-in screen itself is not
        // run here.
        FirebaseAuth.getInstance().signInWithPhoneNumber(phone);
        // A login failure must be armed before the result is delivered, since the login request
        // follows it.
        if (!token) {
            server.failNext(status);
        }
        shadowOf(login).receiveResult(nextScreen(login), Activity.RESULT_OK, null);
        if (token) {
            // The main looper stays still here, so the token request waits until failNext is set.
            long end = System.currentTimeMillis() + 10000;
            // The user exists on the server once the login request has succeeded, so the failure
            // armed next hits the token request; the loop gives up after ten seconds.
            while (server.user(phone) == null) {
                assertTrue("timed out", System.currentTimeMillis() < end);
            }
            server.failNext(status);
        }
        // Waiting for an AlertDialog skips any other dialog shown while the requests run.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return login;
    }

    private static String shownMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The next screen of the app the activity starts, past any system permission request. */
    private static Intent nextScreen(Activity activity) {
        Intent[] started = new Intent[1];
        // The assignment inside the condition takes each started intent off the queue, so implicit
        // intents without a component are dropped while waiting for a real screen.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && started[0].getComponent() != null);
        return started[0];
    }
}
