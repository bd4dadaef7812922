/*
 * Callback-style contract for AlertSOS storage: reads report through load or get callbacks, saves
 * through a success or failure callback, and deletes report nothing.
 */
package com.zenrozo.eap.alert.data.source;

import com.zenrozo.eap.alert.data.source.models.AlertSOS;

import java.util.List;

public interface AlertDataSource {

    interface LoadAlertsCallback{
        void onAlertsLoaded(List<AlertSOS> alerts);
        /**
         * Called instead of onAlertsLoaded when no list can be given.
         */
        void onDataNotAvailable();
    }

    interface GetAlertCallback{
        void onAlertLoaded(AlertSOS alert);
        void onDataNotAvailable();
    }

    interface SaveAlertCallback{
        void onAlertSavedSucess(AlertSOS alert);
        void onAlertSavedFailed(String error);
    }

    void getAlerts(LoadAlertsCallback callback);
    void getAlertById(String alertId, GetAlertCallback callback);
    void saveAlert(AlertSOS alert, SaveAlertCallback callback);
    void saveAlerts(List<AlertSOS> alerts, SaveAlertCallback callback);
    void deleteAlert(String alertId);
    void deleteAllAlerts();

}
