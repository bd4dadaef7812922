/*
 * Robolectric tests of the contact detail and edit screens for a carer and for the signed-in user.
 * They cover showing, editing, removing, validation order, duplicate phones and server errors, and
 * check each outcome both on the server and in the local table. Started activities are only
 * recorded, so each test takes the recorded intent, builds the next activity from it, and hands
 * results back with receiveResult. The click helper idles the looper so validations and posted
 * work run before the next assertion.
 */
package com.zenrozo.eap.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zenrozo.eap.alert.app.App;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.data.source.models.Contact_Table;
import com.zenrozo.eap.alert.screens.home.mvp.HomeActivity;
import com.zenrozo.eap.alert.screens.profile.ContactDetailActivity;
import com.zenrozo.eap.alert.screens.profile.ContactDetailEditActivity;
import com.zenrozo.eap.alert.views.phonefield.PhoneInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ContactDetailTest extends AppTestBase {

    @Test
    public void aCarerIsShownThenEditedAndSavedOnTheServerAndLocally() throws Exception {
        Contact me = signIn("Ann");
        Contact bob = carer("Bob");
        // FROM 1992 is the value the carer list puts on its row click, as CarerListTest checks.
        ContactDetailActivity detail = detail(bob, 1992);
        assertEquals("Bob", text(detail, R.id.tvRealName));
        assertEquals(bob.getPhone_number(), text(detail, R.id.tvPhone));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnRemove).getVisibility());

        click(detail.findViewById(R.id.btnEdit));
        // The edit screen is built from the intent the detail screen recorded, so it gets the same
        // extras.
        Intent editIntent = shadowOf(detail).getNextStartedActivity();
        ContactDetailEditActivity edit = Robolectric.buildActivity(ContactDetailEditActivity.class, editIntent)
                .setup().get();
        this.<EditText>view(edit, R.id.etRealName).setText("Bobby");
        this.<EditText>view(edit, R.id.etEmail).setText("bob@example.com");
        click(edit.findViewById(R.id.btnRight));
        // Finishing is the sign the save has completed, so the server and local checks below run
        // after it.
        waitFor(edit::isFinishing);

        // Bob is the only carer of the signed-in user, so he is the first entry the server
        // returns.
        JsonObject onServer = server.carers(me.getPhone_number()).get(0);
        assertEquals("Bobby", onServer.get("name").getAsString());
        assertEquals("bob@example.com", onServer.get("email").getAsString());
        assertEquals("Bobby", local(bob.getId()).getName());
        // Hands the edit screen's own result back to the detail screen. In reaction, the detail
        // screen shows the new name and sets the RESULT_OK with CONTACT_UPDATED that the carer
        // list reloads on.
        shadowOf(detail).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("Bobby", text(detail, R.id.tvRealName));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("CONTACT_UPDATED", false));
    }

    @Test
    public void aRemovedCarerIsGoneFromTheServerAndTheLocalList() throws Exception {
        Contact me = signIn("Ann");
        Contact bob = carer("Bob");
        ContactDetailActivity detail = detail(bob, 1992);

        click(detail.findViewById(R.id.btnRemove));
        // The confirmation dialog's message includes the carer's name.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove Bob from your carers?",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("CONTACT_UPDATED", false));
        // The server removal is checked straight after finishing, but the local deletion is
        // awaited separately because it can finish later.
        assertTrue(server.carers(me.getPhone_number()).isEmpty());
        waitFor(() -> local(bob.getId()) == null);
    }

    @Test
    public void aNewContactNeedsAValidPhoneThenANameAndAnUnusedPhone() throws Exception {
        Contact me = signIn("Ann");
        Contact bob = carer("Bob");
        // FROM 1013 with no CONTACT extra opens an empty edit form.
        ContactDetailEditActivity edit = Robolectric.buildActivity(ContactDetailEditActivity.class,
                new Intent(app(), ContactDetailEditActivity.class).putExtra("FROM", 1013)).setup().get();
        // The error is read from the TextInputLayout at child index 1 of the custom phone field.
        TextInputLayout phone = (TextInputLayout) this.<PhoneInputLayout>view(edit, R.id.phone_input_layout).getChildAt(1);
        EditText name = view(edit, R.id.etRealName);

        // On an empty form only the phone error is set; the name is not checked until the phone
        // passes.
        click(edit.findViewById(R.id.btnRight));
        assertEquals("Enter a valid phone number.", phone.getError().toString());
        assertNull(name.getError());

        // Bob's number is well formed, so it passes local validation, and the name check is
        // reached.
        phone.getEditText().setText(bob.getPhone_number());
        click(edit.findViewById(R.id.btnRight));
        assertEquals("Enter a name.", name.getError().toString());

        name.setText("Rob");
        click(edit.findViewById(R.id.btnRight));
        // The duplicate number is rejected only after a request goes out, so the test waits for
        // the error dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Another contact already has this phone number.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The refused save leaves one carer on the server and Bob's local row unchanged.
        assertEquals(1, server.carers(me.getPhone_number()).size());
        assertEquals("Bob", local(bob.getId()).getName());
    }

    @Test
    public void theCurrentUserIsShownAndSavedOnlyWithAnAddressAndKeepsNoInvalidEmail() throws Exception {
        Contact me = signIn("Ann");
        // FROM 1014 with no CONTACT extra shows the signed-in user, who cannot be removed.
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class,
                new Intent(app(), ContactDetailActivity.class).putExtra("FROM", 1014)).setup().get();
        assertEquals("Ann", text(detail, R.id.tvRealName));
        assertEquals(View.GONE, detail.findViewById(R.id.btnRemove).getVisibility());

        click(detail.findViewById(R.id.btnEdit));
        ContactDetailEditActivity edit = Robolectric.buildActivity(ContactDetailEditActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        EditText email = view(edit, R.id.etEmail);
        email.setText("ann@");
        // The email error is set while typing, before any save is attempted.
        assertEquals("Enter a valid email address.", email.getError().toString());
        click(edit.findViewById(R.id.btnRight));
        EditText address = view(edit, R.id.etAddress);
        // A missing address blocks the save of the signed-in user.
        assertEquals("Enter your address.", address.getError().toString());

        address.setText("1 Main St");
        click(edit.findViewById(R.id.btnRight));
        waitFor(edit::isFinishing);
        JsonObject onServer = server.user(me.getPhone_number());
        assertEquals("1 Main St", onServer.get("address").getAsString());
        // The invalid email was not sent, so the server's user has no email field at all.
        assertNull(onServer.get("email"));
        assertEquals("1 Main St", local(me.getId()).getAddress());
        // After the signed-in user is saved, the edit screen goes on to HomeActivity.
        assertEquals(HomeActivity.class.getName(),
                shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEditTheServerRefusesIsReportedAndTheEditScreenStays() throws Exception {
        signIn("Ann");
        Contact bob = carer("Bob");
        // The same refused save is run once from a carer's detail screen and once from the
        // signed-in user's detail screen.
        for (ContactDetailActivity detail : new ContactDetailActivity[]{detail(bob, 1992), Robolectric.buildActivity(
                ContactDetailActivity.class, new Intent(app(), ContactDetailActivity.class).putExtra("FROM", 1014)).setup().get()}) {
            click(detail.findViewById(R.id.btnEdit));
            ContactDetailEditActivity edit = Robolectric.buildActivity(ContactDetailEditActivity.class,
                    shadowOf(detail).getNextStartedActivity()).setup().get();
            this.<EditText>view(edit, R.id.etAddress).setText("1 Main St");
            // The server fails the next request with 404; the dialog shows its reason phrase, Not
            // Found.
            server.failNext(404);
            click(edit.findViewById(R.id.btnRight));
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            assertEquals("Not Found", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
            assertFalse(edit.isFinishing());
            // Clearing the recorded dialogs stops the next pass's wait from matching this pass's
            // dialog.
            ShadowDialog.reset();
        }
    }

    /** A carer as the add screen leaves it: on the server and in the local list. */
    private Contact carer(String name) throws Exception {
        // Saved on the server first, then locally under the id the server returned, so both stores
        // agree on the id.
        Contact carer = new Contact();
        carer.setName(name);
        carer.setPhone_number(newPhoneNumber());
        carer = App.getHttpService().saveContact(carer).execute().body();
        carer.save();
        return carer;
    }

    private ContactDetailActivity detail(Contact contact, int from) {
        Intent intent = new Intent(app(), ContactDetailActivity.class).putExtra("CONTACT", contact).putExtra("FROM", from);
        return Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
    }

    private static Contact local(String id) {
        // Returns null when no local row has this id; tests wait on that to confirm a deletion.
        return SQLite.select().from(Contact.class).where(Contact_Table.id.eq(id)).querySingle();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(Activity activity, int id) {
        // The cast is unchecked: a wrong T fails only where the caller uses the result.
        return (T) activity.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks and idles, so ButterKnife's debouncing lets the next click through. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
