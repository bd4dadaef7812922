/*
 * Serves contact lookups by asking the local source first and going to the remote source only when
 * the local one reports no data. Writes go the other way: the remote source saves first, and the
 * local source is written only after the remote save succeeds. Reads and saves answer through a
 * callback that the caller passes in, and most forwarding steps check that callback for null, so a
 * caller may pass null to ignore the outcome, as saveContacts does. Some remote reads are written
 * back locally. A contact found by id is saved, the current user is flagged and stored, and a
 * remote carer list replaces the local contact store.
 */
package com.zenrozo.eap.alert.data.source;

import com.zenrozo.eap.alert.data.source.local.ContactLocalDataSource;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.data.source.remote.ContactRemoteDataSource;
import com.zenrozo.eap.alert.util.SMSUtils;

import java.util.List;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Concrete implementation to load users from the data sources into a cache.
 */
public class ContactRepository implements ContactDataSource {

    /**
     * Held as the ContactDataSource interface type, so after construction only that interface's
     * methods of the remote source are used.
     */
    private final ContactDataSource mUsersRemoteDataSource;

    /**
     * Local store: it is read first, it is written after remote success, and
     * getUsersLocalDataSource hands it out.
     */
    private final ContactDataSource mUsersLocalDataSource;

    /**
     * Both sources are required, and checkNotNull throws NullPointerException here at construction
     * rather than on the first call.
     */
    public ContactRepository(ContactRemoteDataSource mUsersRemoteDataSource,
                             ContactLocalDataSource mUsersLocalDataSource) {
        this.mUsersLocalDataSource =  checkNotNull(mUsersLocalDataSource);
        this.mUsersRemoteDataSource =  checkNotNull(mUsersRemoteDataSource);
    }


    @Override
    public void getContactById(final String contact_id, final GetContactCallback callback) {
        // The remote lookup runs only when the local source calls onDataNotAvailable. A local hit
        // is passed on as it is, with the local source's isLocal flag.
        mUsersLocalDataSource.getContactById(contact_id, new GetContactCallback() {
            @Override
            public void onContactLoaded(Contact contact, boolean isLocal) {
                if (callback != null) {
                    callback.onContactLoaded(contact, isLocal);
                }
            }

            @Override
            public void onDataNotAvailable() {
                // not stored locally - fetch from the remote source and cache it
                mUsersRemoteDataSource.getContactById(contact_id, new GetContactCallback() {
                    @Override
                    public void onContactLoaded(Contact contact, boolean isLocal) {
                        if (callback == null) {
                            return;
                        }

                        // A remote result is cached with contact.save() before the caller hears of
                        // it, so a later lookup of the same id can be answered locally. A null
                        // remote contact becomes onDataNotAvailable.
                        if (contact != null) {
                            contact.save();
                            callback.onContactLoaded(contact, isLocal);
                        } else {
                            callback.onDataNotAvailable();
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {
                        if(callback != null){
                            callback.onDataNotAvailable();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void getContactByPhoneNumber(String phonenumber, final GetContactCallback callback) {

        // A null number is rejected before either source is asked.
        checkNotNull(phonenumber);

        mUsersLocalDataSource.getContactByPhoneNumber(phonenumber, new GetContactCallback() {
            @Override
            public void onContactLoaded(Contact contact, boolean isLocal) {
                if (callback != null) {
                    callback.onContactLoaded(contact, isLocal);
                }
            }

            @Override
            public void onDataNotAvailable() {
                // Unlike getContactById, a contact found remotely by number is passed on without
                // being stored locally.
                mUsersRemoteDataSource.getContactByPhoneNumber(phonenumber, new GetContactCallback() {
                    @Override
                    public void onContactLoaded(Contact contact, boolean isLocal) {
                        if(callback != null){
                            callback.onContactLoaded(contact, isLocal);
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {
                        if(callback != null){
                            callback.onDataNotAvailable();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void getCarers(final LoadContactsCallback callback) {
        mUsersLocalDataSource.getCarers(new LoadContactsCallback() {
            @Override
            public void onContactsLoaded(List<Contact> contacts) {
                if(callback != null){
                    callback.onContactsLoaded(contacts);
                }
            }

            @Override
            public void onDataNotAvailable() {
                // A local miss goes to getCarersFromRemoteDataSource, which also rebuilds the
                // local contact store from the remote list.
                getCarersFromRemoteDataSource(callback);
            }
        });
    }

    @Override
    public void getPaidCarers(final LoadContactsCallback callback) {
       // Only the local source is asked, and a local miss goes straight to the caller with no
       // remote fallback.
       mUsersLocalDataSource.getPaidCarers(new LoadContactsCallback() {
            @Override
            public void onContactsLoaded(List<Contact> contacts) {
                if(callback != null){
                    callback.onContactsLoaded(contacts);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if(callback != null){
                    callback.onDataNotAvailable();
                }
            }
        });
    }


    @Override
    public void getCurrentUser(final GetContactCallback callback) {
        mUsersLocalDataSource.getCurrentUser(new GetContactCallback() {
            @Override
            public void onContactLoaded(Contact contact, boolean isLocal) {
                if(callback != null){
                    callback.onContactLoaded(contact, isLocal);
                }
            }

            @Override
            public void onDataNotAvailable() {
                mUsersRemoteDataSource.getCurrentUser(new GetContactCallback() {
                    @Override
                    public void onContactLoaded(final Contact contact, final boolean isLocal) {

                        // The remote current user is flagged before it is stored, so the copy
                        // written locally carries the current-user flag. The caller then gets the
                        // contact returned by the local save. A failed local save is reported as
                        // onDataNotAvailable, because GetContactCallback has no method that takes
                        // a failure message.
                        contact.isCurrentUser(true);
                        mUsersLocalDataSource.saveContact(contact, new SaveContactCallback() {
                            @Override
                            public void onContactSavedFailed(String message) {
                                if(callback != null){
                                    callback.onDataNotAvailable();
                                }
                            }

                            @Override
                            public void onContactSavedSucess(Contact contact) {
                                if(callback != null){
                                    callback.onContactLoaded(contact, isLocal);
                                }
                            }
                        });
                    }

                    @Override
                    public void onDataNotAvailable() {
                        if(callback != null){
                            callback.onDataNotAvailable();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void refreshContacts() {

    }


    @Override
    public void assignContactAsCarer(String contactId, final SaveContactCallback callback) {

        // Three steps run in order. The remote source assigns the carer, then the returned contact
        // is saved locally. Only after the local save succeeds does SMSUtils.sendInvitation run
        // and the caller hear of success. A failure at either save stops the chain and forwards
        // its message.
        mUsersRemoteDataSource.assignContactAsCarer(contactId, new SaveContactCallback() {
            @Override
            public void onContactSavedFailed(String message) {
                if(callback != null){
                    callback.onContactSavedFailed(message);
                }
            }

            @Override
            public void onContactSavedSucess(final Contact contact) {
                mUsersLocalDataSource.saveContact(contact, new SaveContactCallback() {
                    @Override
                    public void onContactSavedFailed(String message) {
                        if(callback != null){
                            callback.onContactSavedFailed(message);
                        }
                    }

                    @Override
                    public void onContactSavedSucess(Contact contact) {
                        SMSUtils.sendInvitation(contact);
                        if(callback != null){
                            callback.onContactSavedSucess(contact);
                        }
                    }
                });
            }
        });

    }

    @Override
    public void removeCarer(String contactId, DeleteContactCallback callback) {
        // The local copy is deleted before the remote call. Only the remote outcome reaches the
        // callback, so after a remote failure the contact is still gone locally.
        mUsersLocalDataSource.deleteContact(contactId);
        mUsersRemoteDataSource.removeCarer(checkNotNull(contactId), callback);
    }

    @Override
    public void saveContact(final Contact contact, final SaveContactCallback callback) {
        checkNotNull(contact);
        // The remote source saves first. The local copy is written from the contact the remote
        // source returns, which is not necessarily the argument object. The caller sees success
        // only after both saves succeed.
        mUsersRemoteDataSource.saveContact(contact, new SaveContactCallback() {
            @Override
            public void onContactSavedFailed(String message) {
                if(callback != null){
                    callback.onContactSavedFailed(message);
                }
            }

            @Override
            public void onContactSavedSucess(Contact contact) {
                mUsersLocalDataSource.saveContact(contact, new SaveContactCallback() {
                    @Override
                    public void onContactSavedFailed(String message) {
                        if (callback != null) {
                            callback.onContactSavedFailed(message);
                        }
                    }

                    @Override
                    public void onContactSavedSucess(Contact contact) {
                        if (callback != null) {
                            callback.onContactSavedSucess(contact);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void saveCurrentUser(final Contact contact, final SaveContactCallback callback) {
        // Same remote-then-local order as saveContact, but through each source's saveCurrentUser
        // method.
        checkNotNull(contact);
        mUsersRemoteDataSource.saveCurrentUser(contact, new SaveContactCallback() {
            @Override
            public void onContactSavedFailed(String message) {
                if(callback != null){
                    callback.onContactSavedFailed(message);
                }
            }

            @Override
            public void onContactSavedSucess(Contact contact) {
                mUsersLocalDataSource.saveCurrentUser(contact, new SaveContactCallback() {
                    @Override
                    public void onContactSavedFailed(String message) {
                        if (callback != null) {
                            callback.onContactSavedFailed(message);
                        }
                    }

                    @Override
                    public void onContactSavedSucess(Contact contact) {
                        if (callback != null) {
                            callback.onContactSavedSucess(contact);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void saveContacts(List<Contact> contacts) {

        // Each contact goes through saveContact with a null callback, so every remote-then-local
        // save runs with no report back. An empty list does nothing, and a null list throws.
        checkNotNull(contacts);
        if(!contacts.isEmpty()){
            for(Contact contact: contacts){
                saveContact(contact, null);
            }
        }
    }

    @Override
    public void deleteAllContacts() {

        // Clears the local store before the remote one, and neither call reports an outcome.
        mUsersLocalDataSource.deleteAllContacts();
        mUsersRemoteDataSource.deleteAllContacts();
    }

    @Override
    public void deleteContact(String contactId) {
        mUsersLocalDataSource.deleteContact(checkNotNull(contactId));
        mUsersRemoteDataSource.deleteContact(checkNotNull(contactId));
    }


    private void getCarersFromRemoteDataSource(final LoadContactsCallback callback) {
        mUsersRemoteDataSource.getCarers(new LoadContactsCallback() {
            @Override
            public void onContactsLoaded(List<Contact> contacts) {
                // The local store is wiped and refilled from the remote list before the
                // null-callback check, so the cache is refreshed even when no caller listens.
                refreshLocalDataSource(contacts);

                if (callback == null) {
                    return;
                }

                // An empty remote list counts as no data. A non-empty list first goes through
                // saveContacts, which saves each carer remotely and locally again, and then
                // reaches the caller.
                if(contacts.isEmpty()){
                    callback.onDataNotAvailable();
                }else{
                    saveContacts(contacts);
                    callback.onContactsLoaded(contacts);
                }

            }

            @Override
            public void onDataNotAvailable() {
                if (callback != null) {
                    callback.onDataNotAvailable();
                }
            }
        });
    }



    private void refreshLocalDataSource(List<Contact> contacts) {

        // Deleting first means contacts absent from the new list do not remain in the local store
        // after saveContacts.
        mUsersLocalDataSource.deleteAllContacts();
        mUsersLocalDataSource.saveContacts(contacts);
    }


    /**
     * Returns the local source typed as ContactDataSource, so code holding it reads local data
     * with no remote fallback.
     */
    public ContactDataSource getUsersLocalDataSource() {
        return mUsersLocalDataSource;
    }

}
