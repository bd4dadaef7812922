/*
 * Exercises the add-carer screen against the test server along four paths: a number the server
 * knows, an assignment it refuses, a contact picked from the phone that leads to the edit screen,
 * and numbers the screen turns down. Each test signs in through the base class, builds the screen,
 * types into the phone field and clicks, then uses waitFor for work that finishes later. Outcomes
 * are checked in dialogs, in the activity's result, in the server's carer list and, for the
 * invitation, in the SMS shadow.
 */
package com.zenrozo.eap.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.screens.profile.ContactDetailEditActivity;
import com.zenrozo.eap.alert.screens.profile.CreateNewContactActivity;
import com.zenrozo.eap.alert.views.phonefield.PhoneInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

public class AddCarerTest extends AppTestBase {

    @Before
    public void grantContacts() {
        // Granted before every test, so reading the picked contact is not stopped by a permission
        // check.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @Test
    public void aTypedNumberKnownToTheServerIsConfirmedThenAssignedAndInvited() throws Exception {
        Contact cat = signIn("Cat");
        // Cat signs in and its Contact is deleted before Ann signs in, so the number typed later
        // belongs to another user and is not yet one of Ann's carers.
        cat.delete();
        Contact me = signIn("Ann");
        // Robolectric has no SMS service for the default manager, so SMSUtils sends through subscription 1.
        ShadowSmsManager sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1));
        // Cleared so the later wait can only be satisfied by a message sent in this test.
        sms.clearLastSentTextMessageParams();
        CreateNewContactActivity screen = open();

        type(screen.findViewById(R.id.newPhoneField), cat.getPhone_number());
        click(screen.findViewById(R.id.newPhoneBtn));
        // The confirmation appears after work the click starts, so the test polls for it instead
        // of reading it at once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(cat.getPhone_number() + " already uses the app. Add this person as your carer?",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The screen finishes only after the assignment succeeds, so this wait orders the result
        // and server checks that follow.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("CONTACT_UPDATED", false));
        // Ann's carer list on the server, looked up by her number, must hold Cat as its first
        // entry.
        assertEquals(cat.getId(), server.carers(me.getPhone_number()).get(0).get("id").getAsString());
        // The invitation is sent later than the screen finishes, hence a separate wait before
        // reading it.
        waitFor(() -> sms.getLastSentTextMessageParams() != null);
        assertEquals(cat.getPhone_number(), sms.getLastSentTextMessageParams().getDestinationAddress());
        assertTrue(sms.getLastSentTextMessageParams().getText().startsWith("Hi Cat, Ann has nominated you as his/her carer."));
    }

    @Test
    public void anAssignmentTheServerRefusesIsReported() throws Exception {
        Contact cat = signIn("Cat");
        cat.delete();
        signIn("Ann");
        CreateNewContactActivity screen = open();
        type(screen.findViewById(R.id.newPhoneField), cat.getPhone_number());
        click(screen.findViewById(R.id.newPhoneBtn));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Armed after the dialog is up and before the positive click, so the lookup that produced
        // the dialog has already run and the failure hits the assignment.
        server.failNext(404);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The confirm dialog stays the latest until the error dialog replaces it, so the wait has
        // to exclude it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != confirm);
        // Expects the message to be the HTTP reason phrase for 404.
        assertEquals("Not Found", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aPickedUnknownNumberIsSavedAsANewCarerFromTheEditScreen() throws Exception {
        Contact me = signIn("Ann");
        String phone = newPhoneNumber();
        Uri picked = Uri.parse("content://com.android.contacts/data/1");
        // This cursor answers every query on the picked URI with one fixed row.
        shadowOf(app().getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                // Returning true makes the cursor appear to hold a row.
                return true;
            }

            @Override
            public String getString(int column) {
                // Column 0 gives the name; any other column gives the number without its first two
                // characters. The server is later expected to hold the full number, so the screen
                // must complete it.
                return column == 0 ? "Dora" : phone.substring(2);
            }

            @Override
            public void close() {
            }
        });
        CreateNewContactActivity screen = open();

        click(screen.findViewById(R.id.btnPickContact));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The pick must ask for phone-number rows, not whole contacts.
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, pick.getType());
        // Hands the picked URI back as if the contacts app had returned it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Peek rather than get, so the edit intent is still queued for the next line.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent editIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContactDetailEditActivity.class.getName(), editIntent.getComponent().getClassName());

        // Built from the exact intent the add screen started, so it receives the picked name and
        // number.
        ContactDetailEditActivity edit = Robolectric.buildActivity(ContactDetailEditActivity.class, editIntent)
                .setup().get();
        assertEquals("Dora", ((TextView) edit.findViewById(R.id.etRealName)).getText().toString());
        click(edit.findViewById(R.id.btnRight));
        waitFor(edit::isFinishing);

        JsonObject dora = server.carers(me.getPhone_number()).get(0);
        assertEquals("Dora", dora.get("name").getAsString());
        assertEquals(phone, dora.get("phone_number").getAsString());
        // Robolectric does not route the edit screen's result back by itself, so the test passes
        // its code and intent to the add screen, which must then finish with OK.
        shadowOf(screen).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("CONTACT_UPDATED", false));
    }

    @Test
    public void anInvalidNumberOwnNumberAndExistingCarerAreRefused() throws Exception {
        Contact me = signIn("Ann");
        Contact bob = new Contact();
        bob.setName("Bob");
        bob.setPhone_number(newPhoneNumber());
        bob.save();
        CreateNewContactActivity screen = open();
        PhoneInputLayout field = screen.findViewById(R.id.newPhoneField);

        // The invalid and own-number errors are read straight after the click, so they are decided
        // without waiting; only the existing-carer check below needs waitFor.
        type(field, "12");
        click(screen.findViewById(R.id.newPhoneBtn));
        assertEquals("Enter a valid phone number.", error(field));

        type(field, me.getPhone_number());
        click(screen.findViewById(R.id.newPhoneBtn));
        assertEquals("You cannot add your own number.", error(field));

        // Bob was saved as a Contact before the screen opened, which is what makes him an existing
        // carer here.
        type(field, bob.getPhone_number());
        click(screen.findViewById(R.id.newPhoneBtn));
        waitFor(() -> "This person is already your carer.".equals(error(field)));
        // No edit screen may start and nothing may reach Ann's list on the server.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(server.carers(me.getPhone_number()).isEmpty());
    }

    private CreateNewContactActivity open() {
        Intent intent = new Intent(app(), CreateNewContactActivity.class).putExtra("FROM", 1013);
        return Robolectric.buildActivity(CreateNewContactActivity.class, intent).setup().get();
    }

    private static void type(PhoneInputLayout field, String text) {
        ((TextInputLayout) field.getChildAt(1)).getEditText().setText(text);
    }

    private static String error(PhoneInputLayout field) {
        // Null when no error is set, so a missing error compares unequal to any message.
        CharSequence error = ((TextInputLayout) field.getChildAt(1)).getError();
        return error == null ? null : error.toString();
    }

    /** Clicks and idles, so ButterKnife's debouncing lets the next click through. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
