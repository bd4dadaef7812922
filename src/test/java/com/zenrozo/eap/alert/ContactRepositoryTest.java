/*
 * Tests of ContactRepository built over the remote and local contact sources. Carers are read
 * locally when the last sync is under twelve hours old and otherwise from the server, whose answer
 * replaces the local rows and resets the sync time. The tests also check that the sync time
 * reaches preferences when the app is hidden, and that a saved carer is stored locally with the
 * server's id. Callbacks fill atomic references, and waitFor idles the looper until they are set.
 */
package com.zenrozo.eap.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zenrozo.eap.alert.app.App;
import com.zenrozo.eap.alert.data.source.ContactDataSource;
import com.zenrozo.eap.alert.data.source.ContactRepository;
import com.zenrozo.eap.alert.data.source.local.AppPreferences;
import com.zenrozo.eap.alert.data.source.local.ContactLocalDataSource;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.data.source.models.Contact_Table;
import com.zenrozo.eap.alert.data.source.remote.ContactRemoteDataSource;
import com.zenrozo.eap.alert.util.AppConst;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

public class ContactRepositoryTest extends AppTestBase {
    /**
     * One hour in milliseconds, matching the millisecond sync times.
     */
    private static final long HOUR = 3600 * 1000;

    @Test
    public void carersAreReadLocallyWithinTwelveHoursElseFromTheServerWhichReplacesTheLocalList() throws Exception {
        // Old exists only locally and New only on the server, so each answer shows which source
        // was read.
        signIn("Ann");
        Contact old = new Contact();
        old.setName("Old");
        old.save();
        Contact carer = new Contact();
        carer.setName("New");
        carer.setPhone_number(newPhoneNumber());
        App.getHttpService().saveContact(carer).execute();
        ContactRepository repository = repository();

        AppConst.setLastTimeSyncData(System.currentTimeMillis() - 11 * HOUR);
        // At 11 hours the local table is used. The signed-in user Ann is in that table but is not
        // listed as a carer.
        assertEquals(List.of("Old"), carers(repository));

        AppConst.setLastTimeSyncData(System.currentTimeMillis() - 13 * HOUR);
        // At 13 hours the server is asked, and the sync time is moved to now.
        assertEquals(List.of("New"), carers(repository));
        assertTrue(System.currentTimeMillis() - AppConst.getLastTimeSyncData() < HOUR);
        // The local table is rewritten in the background: Old is dropped, New is added, and Ann is
        // kept.
        waitFor(() -> localNames().equals(new TreeSet<>(Set.of("Ann", "New"))));
        // The sync is now recent, so this read comes from the local table, which already holds
        // New.
        assertEquals(List.of("New"), carers(repository));

        // A device never calls onTerminate: the sync time is kept when the app goes to the background.
        app().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        // After the hidden-UI trim, the stored last_time_sync equals the in-memory sync time.
        assertEquals(AppConst.getLastTimeSyncData(), (long) new AppPreferences(app()).getLong("last_time_sync", 0L));
    }

    @Test
    public void aSavedCarerIsStoredLocallyAsTheServerReturnedIt() throws Exception {
        Contact me = signIn("Ann");
        Contact dan = new Contact();
        dan.setName("Dan");
        dan.setPhone_number(newPhoneNumber());
        AtomicReference<Contact> saved = new AtomicReference<>();
        repository().saveContact(dan, new ContactDataSource.SaveContactCallback() {
            @Override
            public void onContactSavedSucess(Contact contact) {
                saved.set(contact);
            }

            @Override
            public void onContactSavedFailed(String message) {
            }
        });
        // The save runs in the background, so the test waits for the success callback.
        waitFor(() -> saved.get() != null);

        // The only carer on the server is Dan; his server id is what the repository must return
        // and store.
        String serverId = server.carers(me.getPhone_number()).get(0).get("id").getAsString();
        assertEquals(serverId, saved.get().getId());
        Contact local = SQLite.select().from(Contact.class).where(Contact_Table.id.eq(serverId)).querySingle();
        assertEquals("Dan", local.getName());
    }

    private static ContactRepository repository() {
        // The remote source talks over HTTP to the test server set in AppTestBase.
        return new ContactRepository(new ContactRemoteDataSource(App.getHttpService()), new ContactLocalDataSource());
    }

    /** The carers' names the repository answers, empty when it has none. */
    private static List<String> carers(ContactRepository repository) {
        // Neither callback firing leaves this null, and the wait fails after waitFor's 10 seconds.
        AtomicReference<List<String>> names = new AtomicReference<>();
        repository.getCarers(new ContactDataSource.LoadContactsCallback() {
            @Override
            public void onContactsLoaded(List<Contact> contacts) {
                List<String> list = new ArrayList<>();
                contacts.forEach(contact -> list.add(contact.getName()));
                names.set(list);
            }

            @Override
            public void onDataNotAvailable() {
                names.set(List.of());
            }
        });
        waitFor(() -> names.get() != null);
        return names.get();
    }

    /**
     * Sorted, with repeated names collapsed, so the comparison ignores row order and duplicates.
     */
    private static Set<String> localNames() {
        Set<String> names = new TreeSet<>();
        SQLite.select().from(Contact.class).queryList().forEach(contact -> names.add(contact.getName()));
        return names;
    }
}
