/*
 * Loads carers from ContactRepository and reports them to a CarersView. The constructor registers
 * itself with the view and then injects contactRepository through the App component, so
 * loadCarersList works only after construction has finished.
 */
package com.zenrozo.eap.alert.screens.carers;

import android.app.Activity;

import com.zenrozo.eap.alert.app.App;
import com.zenrozo.eap.alert.data.source.ContactDataSource;
import com.zenrozo.eap.alert.data.source.ContactRepository;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.util.LogUtil;
import com.google.common.base.Preconditions;

import java.util.List;

public class CarersPresenter implements CarersContact.CarersPresenter {

    ContactRepository contactRepository;
    private CarersContact.CarersView carersView;
    Activity context;

    public CarersPresenter(CarersContact.CarersView carersView, Activity context) {
        this.carersView = Preconditions.checkNotNull(carersView);
        this.context = Preconditions.checkNotNull(context);
        // setPresenter runs before injection, so a view that loaded inside setPresenter would find
        // contactRepository still null.
        carersView.setPresenter(this);
        App.get(context).component().inject(this);
    }

    @Override
    public void start() {
        carersView.onLoadingCarers();
    }

    @Override
    public void loadCarersList() {
        contactRepository.getCarers(new ContactDataSource.LoadContactsCallback() {
            @Override
            public void onContactsLoaded(List<Contact> contacts) {
               // A null or empty list changes nothing on the view. Only onDataNotAvailable
               // switches it to the empty state.
               if(contacts != null && !contacts.isEmpty()){
                   carersView.onLoadingCarersSuccess(contacts);
               }
            }

            @Override
            public void onDataNotAvailable() {
                carersView.onContactsEmpty();
            }
        });
    }

    @Override
    public void refreshListCarers(boolean isContactUpdated) {
        LogUtil.d(isContactUpdated + "");
        // A false flag skips the reload and leaves the list as it is.
        if(isContactUpdated){
            loadCarersList();
        }
    }
}
