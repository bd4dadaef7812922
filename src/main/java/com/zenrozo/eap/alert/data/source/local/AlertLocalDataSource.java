/*
 * Keeps SOS alerts in the local AlertDB database through DBFlow queries and reports results
 * through the callbacks of AlertDataSource. Reads and single saves run in an AsyncTask, so the
 * query runs off the main thread and the callback fires in onPostExecute on the main thread. Bulk
 * saves and deletes run on a new Thread. Deletes take no callback, so a caller cannot tell when
 * the rows are gone. No state is kept between calls; each method builds its own query.
 */
package com.zenrozo.eap.alert.data.source.local;

import android.os.AsyncTask;

import com.zenrozo.eap.alert.data.source.AlertDataSource;
import com.zenrozo.eap.alert.data.source.models.AlertSOS;
import com.zenrozo.eap.alert.data.source.models.AlertSOS_Table;
import com.zenrozo.eap.alert.util.LogUtil;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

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
        // The query orders by created_at descending (the false flag), so the newest alert comes
        // first in the list handed to onAlertsLoaded.
        new AsyncTask<Void, Void, List<AlertSOS>>() {
            @Override
            protected List<AlertSOS> doInBackground(Void... voids) {
                LogUtil.d("Local: getAlerts");
                return SQLite.select()
                        .from(AlertSOS.class)
                        .orderBy(AlertSOS_Table.created_at , false)
                        .queryList();
            }

            @Override
            protected void onPostExecute(List<AlertSOS> alerts) {
                // An empty result is reported as no data rather than as an empty list, so callers
                // never get onAlertsLoaded with zero alerts.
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
                // querySingle yields null when no row has this id, and onPostExecute turns that
                // into onDataNotAvailable.
                return SQLite.select()
                        .from(AlertSOS.class)
                        .where(AlertSOS_Table.id.eq(alertId))
                        .querySingle();
            }

            @Override
            protected void onPostExecute(AlertSOS alertSOS) {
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
                // An empty list does nothing at all: no transaction starts and neither the success
                // nor the failure callback fires.
                if(!alerts.isEmpty()) {
                    LogUtil.d( "Local: saveAlerts");
                    // All alerts go through one asynchronous DBFlow transaction, with save()
                    // called on each alert in turn inside it.
                    FlowManager.getDatabase(AlertDatabase.class).beginTransactionAsync(
                            new ProcessModelTransaction.Builder(new ProcessModelTransaction.ProcessModel<AlertSOS>() {
                                @Override
                                public void processModel(AlertSOS alertSOS, DatabaseWrapper databaseWrapper) {
                                    alertSOS.save();
                                }
                            }).addAll(alerts).build()
                    ).error(new Transaction.Error() {
                        @Override
                        public void onError(Transaction transaction, Throwable error) {
                            // On error the callback gets only the message. The callback may be
                            // null, and then the outcome is dropped.
                            if (callback != null) callback.onAlertSavedFailed(error.getMessage());
                        }
                    }).success(new Transaction.Success() {
                        @Override
                        public void onSuccess(Transaction transaction) {
                            if (callback != null) {
                                // Success is reported once per alert, in list order, so a list of
                                // three alerts gives three onAlertSavedSucess calls.
                                for (AlertSOS alertSOS : alerts) callback.onAlertSavedSucess(alertSOS);
                            }
                        }
                    }).build().execute();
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
                // The id is looked up first. No row means an insert with save(), and an existing
                // row means update(). The check and the write are two separate statements on the
                // background thread.
                if(SQLite.select()
                        .from(AlertSOS.class)
                        .where(AlertSOS_Table.id.eq(alert.id))
                        .querySingle() == null)
                    alert.save();
                else alert.update();
                return alert;
            }

            @Override
            protected void onPostExecute(AlertSOS alertSOS) {
                // Reports the alert it was given. Unlike saveAlerts, this path does not check the
                // callback for null, so the callback is required.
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
                // Removes every alert row, with no filter.
                SQLite.delete().from(AlertSOS.class).execute();
            }
        }).start();
    }

    @Override
    public void deleteAlert( final String alert_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d( "Local: deleteAlert" +alert_id);
                // The in() clause holds a single id, so it matches the same rows as an equality
                // test on id.
                SQLite.delete().from(AlertSOS.class)
                        .where(AlertSOS_Table.id.in(alert_id))
                        .execute();
            }
        }).start();
    }
}
