/*
 * Pairs the view and presenter contracts of the alert history screen. The presenter loads alerts,
 * and the view is told that loading started, that alerts arrived, or that there are none.
 */
package com.zenrozo.eap.alert.screens.history;

import com.zenrozo.eap.alert.app.base.BasePresenter;
import com.zenrozo.eap.alert.app.base.BaseView;
import com.zenrozo.eap.alert.data.source.models.AlertSOS;

import java.util.List;

public class AlertsContact {

    interface AlertsView extends BaseView<AlertsPresenter> {
        void onLoadingAlerts();

        void onLoadingAlertsSuccess(List<AlertSOS> sosList);

        void onAlertsHistoryEmpty();
    }

    interface AlertsPresenter extends BasePresenter {
        void loadAlertsList();

        void refreshListAlerts(boolean shouldRefresh);
    }

}
