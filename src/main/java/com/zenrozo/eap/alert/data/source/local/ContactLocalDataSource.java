/*
 * Serves carer and contact rows from the local database through DBFlow. It also decides when the
 * cached list is too old, so that the caller should fetch from the server instead. getCarers and
 * getPaidCarers first compare now with the last sync time kept in AppConst and report no data when
 * it is stale; only getCarers resets that time. Lookups and single saves run in AsyncTasks with
 * callbacks on the main thread, while bulk saves and deletes run on plain threads with no
 * callback. The current user lives in the same table, flagged by isCurrentUser, and the carer
 * queries and deleteAllContacts leave that user out.
 */
package com.zenrozo.eap.alert.data.source.local;

import android.os.AsyncTask;

import com.zenrozo.eap.alert.data.source.ContactDataSource;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.data.source.models.Contact_Table;
import com.zenrozo.eap.alert.util.AppConst;
import com.zenrozo.eap.alert.util.Constants;
import com.zenrozo.eap.alert.util.LogUtil;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.List;

/**
 * Concrete implementation of data source as a db.
 */
public class ContactLocalDataSource implements ContactDataSource {

    private static final String TAG = "ContactLocalDataSource";

    public ContactLocalDataSource() {
    }

    /**
     * Note: {@link LoadContactsCallback#onDataNotAvailable()} is fired if the last sync is
     * too old or the table is empty.
     */
    @Override
    public void getCarers(final LoadContactsCallback callback) {

        // Compares the time since the last sync against 12 hours.
        long lObjTimeSync = System.currentTimeMillis();
        // Example: if the last sync was 13 hours ago, the difference exceeds 12 hours, so the
        // stored time is reset to now and no data is reported. A call an hour later then reads the
        // table. A stored time of 0 always counts as stale.
        long lTimeSync = AppConst.getLastTimeSyncData();
        if ((lObjTimeSync - lTimeSync) > 12 * Constants.HOURS_IN_MS) { // Sync with server after each 12 hours from last sync
            lTimeSync = lObjTimeSync;
            // The time is saved before any server fetch, so the next call within 12 hours reads
            // the table whatever that fetch does.
            AppConst.setLastTimeSyncData(lTimeSync);
            // This fires synchronously on the caller's thread, unlike the AsyncTask path below.
            callback.onDataNotAvailable();
            return;
        }

        new AsyncTask<Void, Void, List<Contact>>() {
            @Override
            protected List<Contact> doInBackground(Void... voids) {
                LogUtil.d( "Local: getCarers");
                // Leaves out the current user by id. Sorts by is_paid ascending, then is_activate
                // ascending, then newest first by created_at within each group.
                return SQLite.select()
                        .from(Contact.class)
                        .where(Contact_Table.id.notEq(AppConst.getCurrentUserId()))
                        .orderBy(Contact_Table.is_paid, true)
                        .orderBy(Contact_Table.is_activate, true)
                        .orderBy(Contact_Table.created_at , false)
                        .queryList();
            }
            @Override
            protected void onPostExecute(List<Contact> carers) {
                if (carers.isEmpty()) {
                    callback.onDataNotAvailable();
                    LogUtil.d( "Local: getCarers" + carers.size());
                } else {
                    callback.onContactsLoaded(carers);
                }
            }
        }.execute();
    }

    /**
     * Note: {@link LoadContactsCallback#onDataNotAvailable()} is fired if the last sync is
     * too old or the table is empty.
     */
    @Override
    public void getPaidCarers(final LoadContactsCallback callback) {
        long lObjTimeSync = System.currentTimeMillis();
        long lTimeSync = AppConst.getLastTimeSyncData();
        // The limit here is 24 hours. Unlike getCarers this check never updates the stored sync
        // time, so it keeps reporting no data until that time is set elsewhere.
        if ((lObjTimeSync - lTimeSync) > Constants.DAY_IN_MS) { // Sync with server after each 24 hours from last sync
            callback.onDataNotAvailable();
            return;
        }

        new AsyncTask<Void, Void, List<Contact>>() {
            @Override
            protected List<Contact> doInBackground(Void... voids) {
                LogUtil.d( "Local: getPaidCarers");
                // Excludes the current user by phone number and keeps only paid carers. No
                // ordering is applied.
                return SQLite.select()
                        .from(Contact.class)
                        .where(Contact_Table.phone_number.isNot(AppConst.getCurrentPhonNumber()))
                        .and(Contact_Table.is_paid.eq(true))
                        .queryList();
            }

            @Override
            protected void onPostExecute(List<Contact> contacts) {
                if (contacts.isEmpty()) {
                    LogUtil.d( "Local: getPaidCarers" + contacts.size());
                    callback.onDataNotAvailable();
                } else {
                    callback.onContactsLoaded(contacts);
                }
            }
        }.execute();
    }

    /**
     * Note: {@link GetContactCallback#onDataNotAvailable()} is fired if the
     * contact is not found.
     */
    @Override
    public void getContactByPhoneNumber(final String phonenumber, final GetContactCallback callback) {
        new AsyncTask<Void, Void, Contact>() {
            @Override
            protected Contact doInBackground(Void... voids) {
                LogUtil.d( "Local: getContactByPhoneNumber" +phonenumber);
                // If several rows share the number, querySingle returns just one of them.
                return SQLite.select()
                        .from(Contact.class)
                        .where(Contact_Table.phone_number.eq(phonenumber))
                        .querySingle();
            }

            @Override
            protected void onPostExecute(Contact contact) {
                if (contact == null) {
                    callback.onDataNotAvailable();
                    LogUtil.i(phonenumber + "onContactsEmpty");
                } else {
                    LogUtil.i(contact.toString());
                    callback.onContactLoaded(contact, true);
                }
            }
        }.execute();
    }

    /**
     * Note: {@link GetContactCallback#onDataNotAvailable()} is fired if the
     * contact is not found.
     */
    @Override
    public void getContactById(final String contactId, final GetContactCallback callback) {
        new AsyncTask<Void, Void, Contact>() {
            @Override
            protected Contact doInBackground(Void... voids) {
                LogUtil.d( "Local: getContactByPhoneNumber" +contactId);
                return SQLite.select()
                        .from(Contact.class)
                        .where(Contact_Table.id.eq(contactId))
                        .querySingle();
            }

            @Override
            protected void onPostExecute(Contact contact) {
                if (contact == null) {
                    callback.onDataNotAvailable();
                    LogUtil.i(contactId + "");
                } else {
                    LogUtil.i(contact.toString());
                    callback.onContactLoaded(contact, true);
                }
            }
        }.execute();
    }

    /**
     * Note: {@link GetContactCallback#onDataNotAvailable()} is fired if no
     * current user is stored.
     */
    @Override
    public void getCurrentUser(final GetContactCallback callback) {
        new AsyncTask<Void, Void, Contact>() {
            @Override
            protected Contact doInBackground(Void... voids) {
                // Finds the row flagged isCurrentUser, which saveCurrentUser sets. If more than
                // one row carries the flag, only one is returned.
                return SQLite.select()
                        .from(Contact.class)
                        .where(Contact_Table.isCurrentUser.eq(true)).querySingle();
            }

            @Override
            protected void onPostExecute(Contact contact) {
                if (contact == null) {
                    callback.onDataNotAvailable();
                    LogUtil.i("getCurrentUser - onContactsEmpty");
                } else {
                    LogUtil.i(contact.toString());
                    callback.onContactLoaded(contact, true);
                }
            }
        }.execute();
    }

    @Override
    public void saveContact(final Contact contact, final SaveContactCallback callback) {
        new AsyncTask<Void, Void, Contact>() {
            @Override
            protected Contact doInBackground(Void... voids) {
                LogUtil.d( "Local: saveContact" +contact.phone_number);
                // Uses the same insert-or-update choice as for alerts: a missing id inserts with
                // save(), and an existing one updates.
                if(SQLite.select()
                        .from(Contact.class)
                        .where(Contact_Table.id.eq(contact.id))
                        .querySingle() == null)
                    contact.save();
                else contact.update();
                return contact;
            }

            @Override
            protected void onPostExecute(Contact savedContact) {
                if(callback != null)
                    callback.onContactSavedSucess(savedContact);
            }
        }.execute();
    }

    @Override
    public void saveContacts(final List<Contact> contacts) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty list is skipped. Errors and success are only logged, since this method
                // takes no callback.
                if(!contacts.isEmpty()) {
                    LogUtil.d( "Local: saveContacts");
                    FlowManager.getDatabase(AlertDatabase.class).beginTransactionAsync(
                            new ProcessModelTransaction.Builder(new ProcessModelTransaction.ProcessModel<Contact>() {
                                @Override
                                public void processModel(Contact contact, DatabaseWrapper databaseWrapper) {
                                    LogUtil.d( "Local: saveContacts " +contact.id);
                                    contact.save();
                                }
                            }).addAll(contacts).build()
                    ).error(new Transaction.Error() {
                        @Override
                        public void onError(Transaction transaction, Throwable error) {
                            LogUtil.d( "Local: saveContacts" +error.getMessage());
                        }
                    }).success(new Transaction.Success() {
                        @Override
                        public void onSuccess(Transaction transaction) {
                            LogUtil.d( "Local: saveContacts onSuccess");
                        }
                    }).build().execute();

                }
            }
        }).start();

    }

    @Override
    public void saveCurrentUser(Contact contact, final SaveContactCallback callback) {
        // The flag is set before saving so the stored row carries it and getCurrentUser can find
        // it.
        contact.setCurrentUser(true);
        saveContact(contact, new SaveContactCallback() {
            @Override
            public void onContactSavedSucess(Contact savedContact) {
                // AppConst is updated only after the row has been written and onPostExecute has
                // run.
                AppConst.setCurrentUser(savedContact);
                if (callback != null)
                    callback.onContactSavedSucess(savedContact);
            }

            @Override
            public void onContactSavedFailed(String message) {
                if (callback != null)
                    callback.onContactSavedFailed(message);
            }
        });
    }

    @Override
    public void assignContactAsCarer( String contactId, SaveContactCallback callback) {

    }

    @Override
    public void removeCarer( String contactId, DeleteContactCallback  callback) {
        // Deletes the local row on a background thread. The callback is not called.
        deleteContact(contactId);
    }

    @Override
    public void refreshContacts() {

    }

    @Override
    public void deleteAllContacts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d( "Local: deleteAllContacts");
                // Every contact except the row whose id matches AppConst's current user id is
                // removed.
                SQLite.delete().from(Contact.class)
        .where(Contact_Table.id.isNot(AppConst.getCurrentUserId())
        ).execute();
            }
        }).start();
    }

    @Override
    public void deleteContact(final String contactId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d( "Local: deleteContact" +contactId);
                // Unlike deleteAllContacts, no row is protected here, so passing the current
                // user's id deletes that row too.
                SQLite.delete().from(Contact.class)
                        .where(Contact_Table.id.eq(contactId))
                        .execute();
            }
        }).start();
    }
}
