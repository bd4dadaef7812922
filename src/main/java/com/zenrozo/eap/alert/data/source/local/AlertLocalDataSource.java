package com.zenrozo.eap.alert.data.source.local;

import android.os.AsyncTask;

import com.zenrozo.eap.alert.data.source.AlertDataSource;
import com.zenrozo.eap.alert.data.source.models.AlertSOS;
import com.zenrozo.eap.alert.data.source.models.AlertSOS_Table;
import com.zenrozo.eap.alert.util.LogUtil;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.e.a.a.a_2;
import com.raizlabs.android.dbflow.e.a.q;
import com.raizlabs.android.dbflow.f.b.a.e_2;
import com.raizlabs.android.dbflow.f.b.a.f;
import com.raizlabs.android.dbflow.f.b.i;

import java.util.List;

/**
 * Concrete implementation of data source as a db.
 */
public class AlertLocalDataSource implements AlertDataSource {

    public AlertLocalDataSource() {
    }

    /**
     * Note: {@link LoadAlertsCallback#onDataNotAvailable()} is fired if the table is empty.
     */
    @Override
    public void getAlerts(final LoadAlertsCallback callback) {
        // Reads run in an AsyncTask so the query stays off the main thread, and the callback then
        // fires on the main thread from onPostExecute.
        new AsyncTask<Void, Void, List<AlertSOS>>() {
            @Override
            protected List<AlertSOS> doInBackground(Void... voids) {
                LogUtil.d("Local: getAlerts");
                return q.a(new a_2[0])
                        .a(AlertSOS.class)
                        .a(AlertSOS_Table.created_at , false)
                        .c();
            }

            @Override
            protected void onPostExecute(List<AlertSOS> alerts) {
                // An empty result goes to onDataNotAvailable and never to onAlertsLoaded, so
                // callers can rely on a loaded list holding at least one alert.
                if (alerts.isEmpty()) {
                    callback.onDataNotAvailable();
                    LogUtil.d("Local: alerts" + alerts.size());
                } else {
                    callback.onAlertsLoaded(alerts);
                }
            }
        }.execute();
    }

    /**
     * Note: {@link AlertDataSource.GetAlertCallback#onDataNotAvailable()} is fired if the
     * alert is not found.
     */
    @Override
    public void getAlertById(final String alertId, final GetAlertCallback callback) {
        new AsyncTask<Void, Void, AlertSOS>() {
            @Override
            protected AlertSOS doInBackground(Void... voids) {
                LogUtil.d("Local: getAlertById" +alertId);
                return q.a(new a_2[0])
                        .a(AlertSOS.class)
                        .a(AlertSOS_Table.id.a(alertId))
                        .d();
            }

            @Override
            protected void onPostExecute(AlertSOS alertSOS) {
                // A null result means no stored alert matched alertId; the id is logged for
                // tracing.
                if (alertSOS == null) {
                    callback.onDataNotAvailable();
                    LogUtil.i(""+alertId);
                } else {
                    LogUtil.i(alertSOS.toString());
                    callback.onAlertLoaded(alertSOS);
                }
            }
        }.execute();
    }

    @Override
    public void saveAlerts(final List<AlertSOS> alerts, final SaveAlertCallback callback) {
            // Runs on a plain thread rather than an AsyncTask, so the callback hears the outcome on
            // that thread, not on the main thread.
            new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty list returns straight away and starts no database work.
                if(!alerts.isEmpty()) {
                    LogUtil.d( "Local: saveAlerts");
                    FlowManager.c(AlertDatabase.class).a(
                            new e_2.a_2(new e_2.c_2<AlertSOS>() {
                                @Override
                                public void processModel(AlertSOS alertSOS, i databaseWrapper) {
                                    alertSOS.save();
                                }
                            }).a(alerts).a()
                    ).a(new f.b_2() {
                        @Override
                        public void onError(f transaction, Throwable error) {
                            if (callback != null) callback.onAlertSavedFailed(error.getMessage());
                        }
                    }).a(new f.c_2() {
                        @Override
                        public void onSuccess(f transaction) {
                            if (callback != null) {
                                for (AlertSOS alertSOS : alerts) callback.onAlertSavedSucess(alertSOS);
                            }
                        }
                    }).a().b();
                }
            }
        }).start();
    }

    @Override
    public void saveAlert(final AlertSOS alert, final SaveAlertCallback callback) {
        new AsyncTask<Void, Void, AlertSOS>() {
            @Override
            protected AlertSOS doInBackground(Void... voids) {
                LogUtil.d( "Local: saveAlert" +alert.toString());
                // If no stored alert has this id the alert is saved as new, otherwise the existing
                // row is updated, so repeated saves of one id keep a single row.
                if(q.a(new a_2[0])
                        .a(AlertSOS.class)
                        .a(AlertSOS_Table.id.a(alert.id))
                        .d() == null)
                    alert.save();
                else alert.update();
                return alert;
            }

            @Override
            protected void onPostExecute(AlertSOS alertSOS) {
                // Reports the same alert instance that was passed in, after the save or update has
                // finished.
                callback.onAlertSavedSucess(alert);
            }
        }.execute();
    }

    @Override
    public void deleteAllAlerts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d( "Local: deleteAllContacts");
                // Nothing signals completion, so a read started right after this call may still
                // see the old rows.
                q.a().a(AlertSOS.class).g();
            }
        }).start();
    }

    @Override
    public void deleteAlert( final String alert_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d( "Local: deleteAlert" +alert_id);
                // Runs on its own thread with no completion signal, like deleteAllAlerts.
                q.a().a(AlertSOS.class)
                        .a(AlertSOS_Table.id.a(alert_id, new String[0]))
                        .g();
            }
        }).start();
    }
}
