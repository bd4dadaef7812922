/*
 * Puts a remote and a local alert source behind AlertDataSource. getAlerts and getAlertById read
 * only from the local source; saveAlert writes to the remote source first and then stores in the
 * local source the alert the server sent back; deletes go to the remote source and then to the
 * local one. getAlertsFromRemoteDataSource replaces the local store with the server's list.
 * Callbacks may be null and are checked before every call.
 */
package com.zenrozo.eap.alert.data.source;

import com.zenrozo.eap.alert.data.source.local.AlertLocalDataSource;
import com.zenrozo.eap.alert.data.source.models.AlertSOS;
import com.zenrozo.eap.alert.data.source.remote.AlertRemoteRepository;
import com.google.common.base.Preconditions;

import java.util.List;

public class AlertRepository implements AlertDataSource {

    private final AlertRemoteRepository mAlertRemoteDataSource;
    private final AlertLocalDataSource mAlertLocalDataSource;

    public AlertRepository(AlertLocalDataSource alertLocalDataSource, AlertRemoteRepository alertRemoteRepository){
        mAlertLocalDataSource = alertLocalDataSource;
        mAlertRemoteDataSource = alertRemoteRepository;
    }

    /**
     * The local store is refreshed before the null-callback check, so it is replaced even with no
     * listener; an empty server list still wipes the store and then reports onDataNotAvailable.
     */
    private void getAlertsFromRemoteDataSource(final  LoadAlertsCallback callback){
        mAlertRemoteDataSource.getAlerts(new LoadAlertsCallback() {
            @Override
            public void onAlertsLoaded(List<AlertSOS> alerts) {
                // We'll refresh the locals cache
                refreshLocalDataSource(alerts);
                if (callback==null)
                    return;
                if (alerts.isEmpty()){
                    callback.onDataNotAvailable();
                }else{
                    callback.onAlertsLoaded(alerts);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (callback!=null)
                    callback.onDataNotAvailable();
            }
        });
    }


    //Refresh locals cache with remote alerts
    private void refreshLocalDataSource(List<AlertSOS> alertSOSES){
        // Deleting first means alerts missing from the server list do not survive; the save passes
        // no callback, so its outcome is not reported.
        mAlertLocalDataSource.deleteAllAlerts();
        mAlertLocalDataSource.saveAlerts(alertSOSES, null);
    }

    @Override
    public void deleteAlert(String alertId) {
        // A null id throws from checkNotNull before either source is touched.
        mAlertRemoteDataSource.deleteAlert(Preconditions.checkNotNull(alertId));
        mAlertLocalDataSource.deleteAlert(Preconditions.checkNotNull(alertId));
    }

    @Override
    public void deleteAllAlerts() {
        mAlertRemoteDataSource.deleteAllAlerts();
        mAlertLocalDataSource.deleteAllAlerts();
    }

    @Override
    public void getAlertById(String alertId, final GetAlertCallback callback) {

        //Respond immediately with cache if available.
        mAlertLocalDataSource.getAlertById(alertId, new GetAlertCallback() {
            @Override
            public void onAlertLoaded(AlertSOS alert) {
                if (callback==null)
                    return;
                // A null alert handed to onAlertLoaded is passed on as onDataNotAvailable.
                if (alert!=null)
                    callback.onAlertLoaded(alert);
                else
                    callback.onDataNotAvailable();
            }

            @Override
            public void onDataNotAvailable() {
                if (callback!=null)
                    callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getAlerts(final LoadAlertsCallback callback) {

        mAlertLocalDataSource.getAlerts(new LoadAlertsCallback() {
            @Override
            public void onAlertsLoaded(List<AlertSOS> alerts) {
                if (callback!=null) {
                    // The local list is passed on unchecked: unlike the remote path, an empty list
                    // reaches onAlertsLoaded, not onDataNotAvailable.
                    callback.onAlertsLoaded(alerts);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (callback!=null) {
                    callback.onDataNotAvailable();
                }

            }
        });
    }

    @Override
    public void saveAlert(final AlertSOS alert, final SaveAlertCallback callback) {
        // A null alert throws here, before the remote source is called.
        Preconditions.checkNotNull(alert);
        mAlertRemoteDataSource.saveAlert(alert, new SaveAlertCallback() {
            @Override
            public void onAlertSavedSucess(AlertSOS saved) {
                // The local save gets the alert returned by the server, not the argument, so the
                // local copy matches what the server sent back; a local failure is reported as
                // failed even though the remote save succeeded.
                mAlertLocalDataSource.saveAlert(saved, new SaveAlertCallback() {
                    @Override
                    public void onAlertSavedSucess(AlertSOS saved) {
                        if (callback!=null)
                            callback.onAlertSavedSucess(saved);
                    }

                    @Override
                    public void onAlertSavedFailed(String error) {
                        if (callback!=null)
                            callback.onAlertSavedFailed(error);
                    }
                });
            }

            @Override
            public void onAlertSavedFailed(String error) {
                // On remote failure the local source is left untouched.
                if (callback!=null)
                    callback.onAlertSavedFailed(error);
            }
        });


    }

    @Override
    public void saveAlerts(List<AlertSOS> alerts, SaveAlertCallback callback) {
        // A null list throws and an empty list does nothing; each alert is saved through saveAlert
        // with the given callback, which hears of each alert.
        Preconditions.checkNotNull(alerts);
        if (!alerts.isEmpty()){
            for (AlertSOS alertSOS:alerts){
                saveAlert(alertSOS, callback);
            }
        }

    }


}
