/*
 * Pairs the carers screen's presenter and view. The view asks for a load or a refresh, and the
 * presenter answers through the view's loading, loaded-list and no-data callbacks.
 */
package com.zenrozo.eap.alert.screens.carers;

import com.zenrozo.eap.alert.app.base.BasePresenter;
import com.zenrozo.eap.alert.app.base.BaseView;
import com.zenrozo.eap.alert.data.source.models.Contact;

import java.util.List;

public interface CarersContact {

    interface CarersPresenter extends BasePresenter{

        void loadCarersList();

        void refreshListCarers(boolean isContactUpdated);
    }

    interface CarersView extends BaseView<CarersPresenter> {
        void onLoadingCarers();

        void onLoadingCarersSuccess(List<Contact> contacts);

        void onContactsEmpty();
    }

}
