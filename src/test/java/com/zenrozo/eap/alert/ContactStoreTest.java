/*
 * Tests ContactLocalDataSource across a simulated process restart. It saves the current user and
 * three carers through the store, renames one and saves it again, then builds a new App on the
 * same files. New store instances must find the same current user, a row count showing the rename
 * updated a row rather than adding one, and the carers in a fixed order. Each save waits for its
 * success callback before the next step.
 */
package com.zenrozo.eap.alert;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zenrozo.eap.alert.app.App;
import com.zenrozo.eap.alert.data.source.ContactDataSource;
import com.zenrozo.eap.alert.data.source.local.ContactLocalDataSource;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.util.AppConst;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The local contacts store across a restart of the app's process. */
public class ContactStoreTest extends AppTestBase {

    @Test
    public void theCurrentUserAndCarersAreFoundAgainAfterARestart() {
        ContactLocalDataSource store = new ContactLocalDataSource();
        // None of the contacts has a phone; the store saves them without any server.
        Contact me = contact("Ann", true, "2020-01-01");
        AtomicReference<Contact> saved = new AtomicReference<>();
        store.saveCurrentUser(me, new ContactDataSource.SaveContactCallback() {
            @Override
            public void onContactSavedSucess(Contact contact) {
                saved.set(contact);
            }

            @Override
            public void onContactSavedFailed(String message) {
            }
        });
        waitFor(() -> saved.get() != null);
        // Old is saved, then renamed and saved again below. The count of 4 (Ann, Older, Unpaid,
        // New) shows the second save updated the row instead of adding one.
        Contact old = contact("Old", true, "2020-01-01");
        save(store, old);
        save(store, contact("Unpaid", false, "2019-01-01"));
        save(store, contact("New", true, "2021-01-01"));
        old.setName("Older");
        save(store, old);

        // Only static state is cleared and a new App is created. The database and preferences
        // files stay as they were.
        restartApp();

        AtomicReference<Contact> current = new AtomicReference<>();
        new ContactLocalDataSource().getCurrentUser(new ContactDataSource.GetContactCallback() {
            @Override
            public void onContactLoaded(Contact contact, boolean isCurrentUser) {
                current.set(contact);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
        waitFor(() -> current.get() != null);
        assertEquals(me.getId(), current.get().getId());
        // The current user is found both through the data source and through Contact's static
        // lookup after the restart.
        assertEquals(me.getId(), Contact.getCurrentUser().getId());
        assertEquals(4, SQLite.select().from(Contact.class).queryList().size());

        AtomicReference<List<String>> carers = new AtomicReference<>();
        new ContactLocalDataSource().getCarers(new ContactDataSource.LoadContactsCallback() {
            @Override
            public void onContactsLoaded(List<Contact> contacts) {
                List<String> names = new ArrayList<>();
                contacts.forEach(contact -> names.add(contact.getName()));
                carers.set(names);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
        waitFor(() -> carers.get() != null);
        // Ann is not listed as a carer. The expected order matches neither the order of first
        // saves nor created_at order, so the test fixes the exact order the store returns.
        assertEquals(List.of("Unpaid", "New", "Older"), carers.get());
    }

    /** Drops the process's static state and starts a new App on the same files. */
    private void restartApp() {
        // logout clears the process-wide state held in AppConst, as a new process would start
        // without it.
        AppConst.logout();
        App app = new App();
        // attachBaseContext is protected, so it is called by reflection. It gives the new App the
        // same base context as the current one, so both open the same files.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, app, "attachBaseContext",
                ClassParameter.from(Context.class, app().getBaseContext()));
        app.onCreate();
    }

    private static Contact contact(String name, boolean paid, String createdAt) {
        // Only name, paid flag and creation date are set, so they are the fields the store's
        // ordering can use.
        Contact contact = new Contact();
        contact.setName(name);
        contact.setIs_paid(paid);
        contact.setCreated_at(createdAt);
        return contact;
    }

    private static void save(ContactLocalDataSource store, Contact contact) {
        // A failed save fires no reference update, so the wait times out and fails the test.
        AtomicReference<Contact> saved = new AtomicReference<>();
        store.saveContact(contact, new ContactDataSource.SaveContactCallback() {
            @Override
            public void onContactSavedSucess(Contact savedContact) {
                saved.set(savedContact);
            }

            @Override
            public void onContactSavedFailed(String message) {
            }
        });
        waitFor(() -> saved.get() != null);
    }
}
