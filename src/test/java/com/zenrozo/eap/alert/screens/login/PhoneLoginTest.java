/*
 * Tests phone-number login. LoginActivity requests SMS permissions, checks the number and starts
 * VerifyPhoneActivity with a GetToken extra. VerifyPhoneActivity accepts the code from an incoming
 * SMS broadcast or typed into its field, then stores the access token and the current user. It
 * opens profile editing for a new user or home for one whose profile has a name and address.
 * Further tests cover empty or wrong codes, the terms dialog, denied permissions leading to the
 * settings prompt, a stored user skipping login, and SmsReceiver's code parsing. The helpers build
 * SMS intents and skip over system permission requests when finding the next started screen.
 */
package com.zenrozo.eap.alert.screens.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Telephony;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.zenrozo.eap.alert.AppTestBase;
import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.app.App;
import com.zenrozo.eap.alert.data.source.local.AppPreferences;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.data.source.models.GetToken;
import com.zenrozo.eap.alert.data.source.remote.HttpApiService;
import com.zenrozo.eap.alert.screens.home.mvp.HomeActivity;
import com.zenrozo.eap.alert.screens.profile.ContactDetailEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PhoneLoginTest extends AppTestBase {

    @Test
    public void numberThenCodeFromTheSmsLogsInAndOpensTheProfileEdit() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Granting on the application before calling back keeps the app's permission checks in
        // line with the two granted results, one for each requested permission.
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(request.requestedPermissions);
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // With permissions granted there is nothing to explain, so no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        String phone = newPhoneNumber();
        phoneField(login).getEditText().setText(phone);
        click(login.findViewById(R.id.btnVerifyPhone));
        Intent verify = nextScreen(login);
        assertEquals(VerifyPhoneActivity.class.getName(), verify.getComponent().getClassName());
        // The GetToken passed on carries the typed number as its username.
        assertEquals(phone, ((GetToken) verify.getSerializableExtra(LoginActivity.KEY_GET_TOKEN)).getUsername());

        VerifyPhoneActivity verifyActivity = Robolectric.buildActivity(VerifyPhoneActivity.class, verify).setup().get();
        // The code arrives as an SMS broadcast, and server.otpFor gives the code the server issued
        // for this number.
        app().sendBroadcast(sms("Your code: " + server.otpFor(phone)));
        Intent edit = nextScreen(verifyActivity);
        assertEquals(ContactDetailEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1014, edit.getIntExtra("FROM", 0));
        // A successful verify stores an access token and makes the verified number the current
        // user.
        assertNotNull(new AppPreferences(app()).getGetTokenObject().getAccess_token());
        assertEquals(phone, Contact.getCurrentUser().getPhone_number());
    }

    @Test
    public void typedCodeOfACompleteProfileOpensHome() throws Exception {
        String phone = newPhoneNumber();
        HttpApiService api = App.getHttpService();
        // A complete profile is prepared directly through the API: request a code, exchange it for
        // a token, store the token, then give the user a name and address.
        api.sendOTP(phone).execute();
        GetToken token = new GetToken(phone, server.otpFor(phone));
        token.setAccess_token(api.getToken(token).execute().body().getAccess_token());
        new AppPreferences(app()).putGetToken(token);
        Contact me = api.getCurrentUser().execute().body();
        me.setName("Bo");
        me.setAddress("1 Main St");
        api.saveCurrentUser(me).execute();

        // A second sendOTP issues the GetToken that the screen receives, and the code typed below
        // is the server's code for the number at that point.
        Intent intent = new Intent(app(), VerifyPhoneActivity.class)
                .putExtra(LoginActivity.KEY_GET_TOKEN, api.sendOTP(phone).execute().body());
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class, intent).setup().get();
        verify.etCode.setText(server.otpFor(phone));
        click(verify.btnVerify);
        assertEquals(HomeActivity.class.getName(), nextScreen(verify).getComponent().getClassName());
        assertEquals("Bo", Contact.getCurrentUser().getName());
    }

    @Test
    public void emptyOrWrongCodeIsRefused() throws Exception {
        String phone = newPhoneNumber();
        Intent intent = new Intent(app(), VerifyPhoneActivity.class)
                .putExtra(LoginActivity.KEY_GET_TOKEN, App.getHttpService().sendOTP(phone).execute().body());
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class, intent).setup().get();
        click(verify.btnVerify);
        // With an empty field the request is refused locally, with an inline error on the code
        // field.
        assertEquals(verify.getString(R.string.verify_code_empty), verify.etCode.getError().toString());

        // Picks a code that cannot match: 111111 if the real code happens to be 000000, otherwise
        // 000000.
        verify.etCode.setText(server.otpFor(phone).equals("000000") ? "111111" : "000000");
        click(verify.btnVerify);
        // Waiting for an AlertDialog specifically skips any other dialog shown while the request
        // runs.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(verify.getString(R.string.verify_code_wrong), shownMessage());
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void invalidNumberShowsTheInlineErrorAndSendsNothing() {
        // Granting up front means no permission dialog exists, so the final null check shows the
        // bad number raised only the inline error.
        shadowOf(app()).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        phoneField(login).getEditText().setText("12345");
        click(login.findViewById(R.id.btnVerifyPhone));
        assertEquals(login.getString(R.string.profile_error_phone), phoneField(login).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void termsLinkShowsTheTermsAndReadMoreOpensThem() {
        shadowOf(app()).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.linkTerms));
        assertEquals(login.getString(R.string.login_terms_message), shownMessage());
        // The dialog's positive button opens the terms URL with ACTION_VIEW.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(login.getString(R.string.login_terms_url), page.getDataString());
    }

    @Test
    public void deniedSmsPermissionIsExplainedThenSentToTheSettings() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        // Both permissions are denied, so an explanation dialog is shown; a fresh LoginActivity
        // then points the user to the settings instead.
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(login.getString(R.string.permission_sms_deny), shownMessage());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(again.getString(R.string.permission_setting_message), shownMessage());
    }

    @Test
    public void storedUserGoesHomeWithoutAskingForSmsPermissions() throws Exception {
        signIn("Al");
        // A stored user is sent straight home, and no permission request is made at all.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        assertNull(shadowOf(login).getLastRequestedPermission());
    }

    @Test
    public void smsWithoutAColonGivesNoCodeAndATooShortCodeGivesNothing() {
        List<String> codes = new ArrayList<>();
        // Each code SmsReceiver extracts is collected. A text without a colon reports null, and a
        // three-digit code reports nothing, so exactly one null entry is expected.
        SmsReceiver.bindListener(codes::add);
        new SmsReceiver().onReceive(app(), sms("Welcome to the service"));
        new SmsReceiver().onReceive(app(), sms("Your code: 123"));
        assertEquals(1, codes.size());
        assertNull(codes.get(0));
    }

    /** Clicks and lets the click's posted work run (ButterKnife's debouncing re-enables clicks so). */
    private static void click(View view) {
        view.performClick();
        // Idling runs whatever work the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextInputLayout phoneField(LoginActivity login) {
        // The phone TextInputLayout is taken as etPhone's second child, so this depends on that
        // layout order.
        return (TextInputLayout) login.etPhone.getChildAt(1);
    }

    private static String shownMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message))
                .getText().toString();
    }

    /** The next screen of the app the activity starts, past any system permission request. */
    private static Intent nextScreen(Activity activity) {
        Intent[] started = new Intent[1];
        // The assignment inside the condition takes each started intent off the shadow's queue, so
        // implicit intents without a component are consumed and passed over for good.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && started[0].getComponent() != null);
        return started[0];
    }

    /** An SMS_RECEIVED intent with one SMS-DELIVER PDU (UCS-2 text) of this body. */
    private static Intent sms(String body) {
        // UTF-16BE gives the UCS-2 bytes the PDU declares. The last header byte is the body length
        // in bytes: "Your code: 123" is 14 characters, so 28 bytes.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        byte[] head = {0x00, 0x04, 0x08, (byte) 0x91, 0x51, 0x55, 0x00, 0x00, 0x00, 0x08,
                0x42, 0x10, 0x10, 0x00, 0x00, 0x00, 0x00, (byte) text.length};
        byte[] pdu = new byte[head.length + text.length];
        System.arraycopy(head, 0, pdu, 0, head.length);
        System.arraycopy(text, 0, pdu, head.length, text.length);
        // The PDU is delivered in the "pdus" extra as an Object array holding one byte array.
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", new Object[]{pdu});
    }
}
