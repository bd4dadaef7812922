/*
 * Turns a send request into an alarm-mode session and an SMS alert. sendSOS stores the in-alarm
 * flag and posts the ongoing notification, then sends an AlertSOS built from the configured
 * message and the given location. Each result goes back to the view through the SMSUtils callback,
 * and a success also flags the history list.
 */
package com.zenrozo.eap.alert.screens.sos;

import android.app.Activity;
import android.location.Location;

import androidx.core.app.NotificationManagerCompat;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.data.source.local.AppPreferences;
import com.zenrozo.eap.alert.data.source.models.AlertSOS;
import com.zenrozo.eap.alert.screens.history.AlertsFragment;
import com.zenrozo.eap.alert.util.AppConst;
import com.zenrozo.eap.alert.util.Constants;
import com.zenrozo.eap.alert.util.NotificationUtils;
import com.zenrozo.eap.alert.util.SMSUtils;
import com.google.common.base.Preconditions;

public class SOSPresenter implements SOSContact.SOSPresenter {

    private SOSContact.SOSView sosView;
    Activity activity;


    /**
     * Rejects a null view or activity, then hands itself to the view, so constructing it is enough
     * to connect the pair.
     */
    public SOSPresenter(SOSContact.SOSView sosView,Activity activity) {
        this.sosView = Preconditions.checkNotNull(sosView);
        this.activity = Preconditions.checkNotNull(activity);
        sosView.setPresenter(this);
    }

    @Override
    public void start() {
    }


    @Override
    public void sendSOS(Location location) {

        AppPreferences appPreferences = new AppPreferences(activity);
        // Set before any result is known, so it stays true even if sending fails; the fragment's
        // dialog buttons clear it.
        appPreferences.putBoolean(Constants.CONS_IN_ALARM_MODE,true);
        // show the "service running" notification
        NotificationManagerCompat.from(activity).notify(NotificationUtils.NOTIFICATION_ALARMMODE_ID
                ,NotificationUtils.getInstance(activity).getNotification(activity.getString(R.string.service_location_running)));

        AlertSOS alertSOS = new AlertSOS(AppConst.getSmsMessage(activity), location);
        alertSOS.send(activity, new SMSUtils.SendSMSCallback() {
            @Override
            public void onSendSussessfully(String receiverNames) {
                sosView.onSendSOSSucessfully(receiverNames);
                // Static flag on AlertsFragment, set so the history screen can tell that a new
                // alert exists.
                AlertsFragment.shouldRefresh=true;

            }

            @Override
            public void onSendSOSFailed() {
                sosView.onSMSSentFailed();
            }

            @Override
            public void onPaidCarersEmpty() {
                sosView.onPaidCarersEmpty();
            }
        });

    }

}
