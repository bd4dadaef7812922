/*
 * Declares the SOS screen's two contracts: the presenter takes a location and sends the alert, and
 * the view gets a GPS-wait hook plus success, failure and no-recipient results.
 */
package com.zenrozo.eap.alert.screens.sos;

import android.location.Location;

import com.zenrozo.eap.alert.app.base.BasePresenter;
import com.zenrozo.eap.alert.app.base.BaseView;

public interface SOSContact {
    interface SOSPresenter extends BasePresenter{
        void sendSOS(Location location);
    }
    interface SOSView extends BaseView<SOSPresenter> {
        void onSendSOSSucessfully(String receiverNames);
        void onSMSSentFailed();
        void onPaidCarersEmpty();
        void onGettingGps();
    }
}
