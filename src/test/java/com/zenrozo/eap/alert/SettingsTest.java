/*
 * Tests SettingFragment hosted in a plain AppCompatActivity for a signed-in user. Its rows open
 * feedback, the profile and the about page, edit the default SMS text through a dialog, and log
 * out. Started activities are read from the host's shadow, and dialog buttons are pressed on the
 * latest dialog shown.
 */
package com.zenrozo.eap.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zenrozo.eap.alert.data.source.local.AppPreferences;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.screens.login.SocialLoginActivity;
import com.zenrozo.eap.alert.screens.profile.ContactDetailActivity;
import com.zenrozo.eap.alert.screens.settings.FeedbackActivity;
import com.zenrozo.eap.alert.screens.settings.SettingFragment;
import com.zenrozo.eap.alert.util.AppConst;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {

    @Test
    public void settingsShowTheUserAndOpenFeedbackProfileAndAbout() throws Exception {
        signIn("Ann Lee");
        AppCompatActivity host = host();

        assertEquals("Ann Lee", ((TextView) host.findViewById(R.id.tvRealName)).getText().toString());
        click(host, R.id.layoutFeedback);
        assertEquals(FeedbackActivity.class.getName(), next(host).getComponent().getClassName());
        click(host, R.id.layoutCurrentUser);
        Intent profile = next(host);
        assertEquals(ContactDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen is opened with a FROM extra of 1014. The result it returns makes the
        // fragment show the current user's name again.
        assertEquals(1014, profile.getIntExtra("FROM", 0));
        // Renaming the cached current user before delivering RESULT_OK shows that the fragment
        // reloads the name from that user when the result arrives.
        AppConst.getCurrentUser().setName("Ann Smith");
        shadowOf(host).receiveResult(profile, Activity.RESULT_OK, new Intent());
        assertEquals("Ann Smith", ((TextView) host.findViewById(R.id.tvRealName)).getText().toString());
        click(host, R.id.layoutAbout);
        Intent about = next(host);
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals(app().getString(R.string.about_url), about.getDataString());
    }

    @Test
    public void defaultSmsTextKeepsTenCharsRefusesShorterAndResets() throws Exception {
        signIn("Ben");
        AppCompatActivity host = host();

        // "Come at once" has twelve characters and is kept.
        editSmsText(host, "Come at once");
        assertEquals("Come at once", AppConst.getSmsMessage(app()));
        // " too short " is eleven characters but nine once trimmed, so it is refused with a toast
        // and the previous text stays.
        editSmsText(host, " too short ");
        assertEquals(app().getString(R.string.message_too_short), ShadowToast.getTextOfLatestToast());
        assertEquals("Come at once", AppConst.getSmsMessage(app()));

        // The negative button of the SMS dialog resets the message to default_sms_content.
        click(host, R.id.layoutSMSMessage);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        assertEquals(app().getString(R.string.default_sms_content), AppConst.getSmsMessage(app()));
    }

    @Test
    public void confirmedLogoutEndsOnSignInWithNoUserOrToken() throws Exception {
        signIn("Cy");
        AppCompatActivity host = host();

        // Confirming logout clears the stored token and the current user, and replaces the host
        // with sign-in.
        click(host, R.id.layoutLogout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);

        assertEquals(SocialLoginActivity.class.getName(), next(host).getComponent().getClassName());
        assertTrue(host.isFinishing());
        assertNull(new AppPreferences(app()).getGetTokenObject());
        assertNull(Contact.getCurrentUser());
    }

    private AppCompatActivity host() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment fragment = SettingFragment.newInstance();
        // commitNow attaches the fragment and creates its views at once, so findViewById works as
        // soon as host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static void click(AppCompatActivity host, int id) {
        waitFor(() -> true);
        host.findViewById(id).performClick();
    }

    private static Intent next(AppCompatActivity host) {
        // Consumes the next started activity intent, or returns null when none is queued.
        return shadowOf(host).getNextStartedActivity();
    }

    private static void editSmsText(AppCompatActivity host, String text) {
        click(host, R.id.layoutSMSMessage);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The field is found by searching the dialog's decor view rather than by id.
        editText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    private static EditText editText(View view) {
        // A depth-first search that returns the first EditText in the view tree, or null when
        // there is none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
