/*
 * Reads and writes contacts, carers and the current user through the remote HTTP API, turning each
 * enqueued Retrofit call into the ContactDataSource callbacks. Each implemented method returns at
 * once, and the result arrives later through the given callback. Lookups report a null body or a
 * failed call as onDataNotAvailable. Save-style calls report onContactSavedSucess with the contact
 * the server returns, or onContactSavedFailed with the status reason phrase or the exception
 * message. Contacts fetched or saved through the login endpoint are flagged as the current user
 * before any callback sees them.
 */
package com.zenrozo.eap.alert.data.source.remote;

import com.zenrozo.eap.alert.data.source.ContactDataSource;
import com.zenrozo.eap.alert.data.source.models.Contact;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class ContactRemoteDataSource implements ContactDataSource {
    /**
     * Retrofit interface given at construction; each request is created from it.
     */
    HttpApiService httpApiService;
    public static String TAG = "ContactRemoteDataSource";

    private static final int SERVICE_LATENCY_IN_MILLIS = 2000;

    public ContactRemoteDataSource(HttpApiService httpApiService) {
        this.httpApiService = httpApiService;
    }


    @Override
    public void getContactById(String contactId, final GetContactCallback callback) {
        // Exactly one of onResponse or onFailure runs for the enqueued call, after this method has
        // returned.
        Call<Contact> call = httpApiService.getContactById(contactId);
        call.enqueue(new Callback<Contact>() {
            @Override
            public void onResponse(Call<Contact> call, Response<Contact> response) {
                // Retrofit leaves the body null for non-2xx statuses, so a not-found or server
                // error lands in onDataNotAvailable.
                if (response.body() != null) {
                    // A contact loaded here is always passed with false as the second argument.
                    callback.onContactLoaded(response.body(), false);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<Contact> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getContactByPhoneNumber(String phone_number, final GetContactCallback getContactCallback) {
        // Same pattern as getContactById, keyed by the phone number placed in the URL path.
        Call<Contact> call = httpApiService.getContactByPhoneNumber(phone_number);
        call.enqueue(new Callback<Contact>() {
            @Override
            public void onResponse(Call<Contact> call, Response<Contact> response) {
                if (response.body() != null) {
                    getContactCallback.onContactLoaded(response.body(), false);
                } else {
                    getContactCallback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<Contact> call, Throwable t) {
                getContactCallback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getPaidCarers(LoadContactsCallback contactsCallback) {

    }

    @Override
    public void getCarers(final LoadContactsCallback contactsCallback) {
        // The carer list is passed on as received, with no sorting or filtering.
        Call<List<Contact>> call = httpApiService.getCarers();
        call.enqueue(new Callback<List<Contact>>() {
            @Override
            public void onResponse(Call<List<Contact>> call, Response<List<Contact>> response) {
                if (response.body() != null) {
                    contactsCallback.onContactsLoaded(response.body());
                } else {
                    contactsCallback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<List<Contact>> call, Throwable t) {
                contactsCallback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getCurrentUser(final GetContactCallback getContactCallback) {
        Call<Contact> call = httpApiService.getCurrentUser();
        call.enqueue(new Callback<Contact>() {
            @Override
            public void onResponse(Call<Contact> call, Response<Contact> response) {
                if (response.body() != null) {
                    Contact contact = response.body();
                    if (contact != null) {
                        // Flags the returned contact as the current user before the callback
                        // receives it.
                        contact.isCurrentUser(true);
                    }
                    getContactCallback.onContactLoaded(contact, false);
                } else {
                    getContactCallback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<Contact> call, Throwable t) {
                getContactCallback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void refreshContacts() {

    }

    @Override
    public void saveContact(Contact contact, final SaveContactCallback callback) {
        httpApiService.saveContact(contact).enqueue(new Callback<Contact>() {
            @Override
            public void onResponse(Call<Contact> call, Response<Contact> response) {
                if (response.body() != null) {
                    callback.onContactSavedSucess(response.body());
                } else {
                    // response.message() is the HTTP status reason phrase, which may be empty; the
                    // error body is not read.
                    callback.onContactSavedFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<Contact> call, Throwable t) {
                // Throwable.getMessage() can return null, so onContactSavedFailed may receive
                // null.
                callback.onContactSavedFailed(t.getMessage());
            }
        });

    }

    @Override
    public void assignContactAsCarer(String contact_id, final SaveContactCallback callback) {
        // Sends only the id in the path with no request body; on success the server's contact is
        // passed on.
        httpApiService.assignContactAsCarer(contact_id).enqueue(new Callback<Contact>() {
            @Override
            public void onResponse(Call<Contact> call, Response<Contact> response) {
                if (response.body() != null) {
                    callback.onContactSavedSucess(response.body());
                } else if (callback != null) {
                    callback.onContactSavedFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<Contact> call, Throwable t) {
                if (callback != null) {
                    callback.onContactSavedFailed(t.getMessage());
                }
            }
        });
    }

    @Override
    public void saveCurrentUser(Contact contact, final SaveContactCallback callback) {
        httpApiService.saveCurrentUser(contact).enqueue(new Callback<Contact>() {
            @Override
            public void onResponse(Call<Contact> call, Response<Contact> response) {
                if (response.body() != null) {
                    Contact contact = response.body();
                    if (contact != null) {
                        // As in getCurrentUser, the contact returned by the server is flagged as
                        // the current user before it is reported.
                        contact.isCurrentUser(true);
                    }
                    callback.onContactSavedSucess(contact);
                } else {
                    callback.onContactSavedFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<Contact> call, Throwable t) {
                callback.onContactSavedFailed(t.getMessage());
            }
        });
    }

    @Override
    public void saveContacts(List<Contact> contacts) {

    }

    @Override
    public void deleteAllContacts() {

    }

    @Override
    public void deleteContact(String contact_id) {

    }

    /**
     * A success status counts as deleted; an error status or a failed call reaches
     * onFailedToDelelte.
     */
    @Override
    public void removeCarer(String carer_id, final DeleteContactCallback callback) {
        httpApiService.removeCarer(carer_id).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // The Void response has no body, so the status alone decides; a null callback
                // drops the outcome.
                if (callback != null && response.isSuccessful()) {
                    callback.onContactDeleted();
                } else if (callback != null) {
                    // Passes the status reason phrase as the error text.
                    callback.onFailedToDelelte(response.message());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (callback != null) {
                    callback.onFailedToDelelte(t.getMessage());
                }
            }
        });
    }
}
