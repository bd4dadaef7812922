/*
 * Loads sent alerts from the repository and tells the history view whether there are any. The
 * constructor registers itself on the view first and then gets its repository injected, so
 * alertRepository is set only once the constructor returns.
 */
package com.zenrozo.eap.alert.screens.history;

import android.app.Activity;

import com.zenrozo.eap.alert.app.App;
import com.zenrozo.eap.alert.data.source.AlertDataSource;
import com.zenrozo.eap.alert.data.source.AlertRepository;
import com.zenrozo.eap.alert.data.source.models.AlertSOS;
import com.zenrozo.eap.alert.util.LogUtil;

import java.util.List;

public class AlertsPresenter implements AlertsContact.AlertsPresenter {

    private AlertsContact.AlertsView alertsView;
    AlertRepository alertRepository;
    Activity activity;

    public AlertsPresenter(AlertsContact.AlertsView alertsView, Activity activity) {
        this.alertsView = alertsView;
        this.activity = activity;
        this.alertsView.setPresenter(this);
        App.get(activity).component().inject(this);
    }

    @Override
    public void loadAlertsList() {
        alertRepository.getAlerts(new AlertDataSource.LoadAlertsCallback() {
            @Override
            public void onAlertsLoaded(List<AlertSOS> alerts) {
                // A null list and an empty list both count as no history, so the view never
                // receives an empty list through onLoadingAlertsSuccess.
                if (alerts == null || alerts.isEmpty()) {
                    alertsView.onAlertsHistoryEmpty();
                } else {
                    alertsView.onLoadingAlertsSuccess(alerts);
                }
            }

            @Override
            public void onDataNotAvailable() {
                // A load with no data available is shown the same way as an empty history.
                alertsView.onAlertsHistoryEmpty();
            }
        });
    }

    @Override
    public void refreshListAlerts(boolean shouldRefresh) {
        LogUtil.d(shouldRefresh + "");
        if(shouldRefresh){
            loadAlertsList();
        }
    }

    @Override
    public void start() {
        // Only shows the loading state; it does not start a load itself.
        alertsView.onLoadingAlerts();
    }
}
