/*
 * Loads and saves alerts through the remote HTTP API, turning each enqueued Retrofit call into the
 * AlertDataSource callbacks. Each implemented method returns as soon as its request is enqueued,
 * and the outcome reaches the caller later through the callback it passed. The read methods report
 * a null body or a failed call as onDataNotAvailable. When saveAlert has a callback, it always
 * reports success and records the server's verdict in the alert's save_online flag.
 */
package com.zenrozo.eap.alert.data.source.remote;

import com.zenrozo.eap.alert.data.source.AlertDataSource;
import com.zenrozo.eap.alert.data.source.models.AlertSOS;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Collections;
import java.util.List;

public class AlertRemoteRepository implements AlertDataSource {
    /**
     * Retrofit interface given at construction; every request this class makes is created from it.
     */
    HttpApiService httpApiService;
    private static final int SERVICE_LATENCY_IN_MILLIS = 2000;

    public AlertRemoteRepository(HttpApiService httpApiService) {
        this.httpApiService = httpApiService;
    }

    @Override
    public void getAlerts(final LoadAlertsCallback callback) {
        // The request runs in the background and this method returns at once; exactly one of
        // onResponse or onFailure fires later for the call.
        Call<List<AlertSOS>> call = httpApiService.getAlerts();
        call.enqueue(new Callback<List<AlertSOS>>() {
            @Override
            public void onResponse(Call<List<AlertSOS>> call, Response<List<AlertSOS>> response) {
                // Retrofit leaves the body null for non-2xx statuses, so an error status also ends
                // in onDataNotAvailable.
                if (response.body() != null) {
                    List<AlertSOS> alerts = response.body();
                    // Sorts the received list in place by AlertSOS's own ordering, so the callback
                    // gets it already ordered.
                    Collections.sort(alerts);
                    callback.onAlertsLoaded(alerts);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<List<AlertSOS>> call, Throwable t) {
                // Reached for network errors or a body that cannot be converted; the cause is
                // dropped.
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getAlertById(String alert_id, final GetAlertCallback callback) {
        Call<AlertSOS> call = httpApiService.getAlertById(alert_id);
        call.enqueue(new Callback<AlertSOS>() {
            @Override
            public void onResponse(Call<AlertSOS> call, Response<AlertSOS> response) {
                // As in getAlerts, an error status gives a null body and so leads to
                // onDataNotAvailable.
                if (response.body() != null) {
                    callback.onAlertLoaded(response.body());
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<AlertSOS> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void saveAlert(final AlertSOS alert, final SaveAlertCallback callback) {
        // The Void response has no body, so only the HTTP status decides the outcome.
        httpApiService.saveAlert(alert).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // With a null callback the response is ignored and the alert object is left
                // unchanged.
                if (callback != null) {
                    // Changes the caller's own alert object: saved online only when the server
                    // accepted it.
                    alert.save_online = response.isSuccessful();
                    callback.onAlertSavedSucess(alert);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (callback != null) {
                    // A failed call still reports success and leaves save_online as it was before
                    // the call, so callers must read that flag to know whether the server stored
                    // the alert.
                    callback.onAlertSavedSucess(alert);
                }
            }
        });
    }

    @Override
    public void saveAlerts(List<AlertSOS> alerts, final SaveAlertCallback callback) {
    }

    @Override
    public void deleteAllAlerts() {

    }

    @Override
    public void deleteAlert(String alert_id) {
    }

}
