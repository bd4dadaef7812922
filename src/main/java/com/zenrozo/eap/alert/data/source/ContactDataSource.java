/*
 * Callback-style contract for contacts, covering plain contacts, the current user, and the carer
 * and paid-carer lists; results and failures come back through the nested callbacks.
 */
package com.zenrozo.eap.alert.data.source;

import com.zenrozo.eap.alert.data.source.models.Contact;

import java.util.List;

public interface ContactDataSource {

    interface LoadContactsCallback{
        void onContactsLoaded(List<Contact> contacts);
        void onDataNotAvailable();
    }

    /**
     * Shared by getContactById, getCurrentUser and getContactByPhoneNumber; isLocal is true when
     * the contact came from the local database and false when it came from the server.
     */
    interface GetContactCallback{
        void onContactLoaded(Contact contact, boolean isLocal);
        void onDataNotAvailable();
    }

    interface DeleteContactCallback{
        void onContactDeleted();
        void onFailedToDelelte(String message);
    }


    interface SaveContactCallback{
        void onContactSavedSucess(Contact contact);
        void onContactSavedFailed(String message);
    }

    void getContactById(String contactId, GetContactCallback callback);
    void getCurrentUser(GetContactCallback callback);
    void saveContact(Contact contact, SaveContactCallback callback);
    /**
     * saveContacts, deleteContact, deleteAllContacts and refreshContacts take no callback, so
     * callers get no result from them.
     */
    void saveContacts(List<Contact> contacts);
    void deleteContact(String contactId);
    void deleteAllContacts();
    void refreshContacts();

    /**
     * Both carer lists report through LoadContactsCallback.
     */
    void getCarers(LoadContactsCallback callback);
    void getPaidCarers(LoadContactsCallback callback);
    void saveCurrentUser(Contact currentUser, SaveContactCallback callback);
    void getContactByPhoneNumber(String phoneNumber, GetContactCallback callback);

    /**
     * Assigning a carer reports through SaveContactCallback and removing one through
     * DeleteContactCallback, both keyed by contact id.
     */
    void assignContactAsCarer(String contactId, SaveContactCallback saveContactCallback);
    void removeCarer(String contactId, DeleteContactCallback deleteContactCallback);

}
