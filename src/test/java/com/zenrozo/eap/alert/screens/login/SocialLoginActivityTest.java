package com.zenrozo.eap.alert.screens.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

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
        ViewGroup form = (ViewGroup) ((ViewGroup) signIn.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(phone);
        ((Button) form.getChildAt(1)).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());

        shadowOf(login).receiveResult(signInIntent, Activity.RESULT_OK, null);
        Intent home = nextScreen(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertNotNull(new AppPreferences(app()).getGetTokenObject().getAccess_token());
        assertEquals(phone, Contact.getCurrentUser().getPhone_number());
        assertEquals(server.user(phone).get("id").getAsString(), Contact.getCurrentUser().id);

        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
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
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(new AppPreferences(app()).getGetTokenObject());
    }

    /** The next screen of the app the activity starts, past any system permission request. */
    private static Intent nextScreen(Activity activity) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && started[0].getComponent() != null);
        return started[0];
    }
}
