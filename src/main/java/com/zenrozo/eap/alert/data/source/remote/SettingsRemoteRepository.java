/*
 * Sends user feedback to the remote API and reports the outcome through its own
 * SendFeedbackCallback interface. sendFeedback enqueues the request and returns at once. A success
 * status triggers onSuccess, while an error status or a failed call triggers onFailed with the
 * status reason phrase or the exception message. A null callback is allowed, and the result is
 * then discarded.
 */
package com.zenrozo.eap.alert.data.source.remote;

import com.zenrozo.eap.alert.data.source.models.Feedback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsRemoteRepository {
    HttpApiService httpApiService;

    public SettingsRemoteRepository(HttpApiService httpApiService) {
        this.httpApiService = httpApiService;
    }

    public void sendFeedback(Feedback feedback, final SendFeedbackCallback sendFeedbackCallback) {
        Call<Feedback> call = httpApiService.sendFeedback(feedback);
        call.enqueue(new Callback<Feedback>() {
            @Override
            public void onResponse(Call<Feedback> call, Response<Feedback> response) {
                if (sendFeedbackCallback != null && response.isSuccessful()) {
                    // A success status counts as success, and the returned body is ignored.
                    sendFeedbackCallback.onSuccess();
                } else if (sendFeedbackCallback != null) {
                    // response.message() is the HTTP reason phrase, not the server's error body.
                    sendFeedbackCallback.onFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<Feedback> call, Throwable t) {
                if (sendFeedbackCallback != null) {
                    // getMessage() may return null, so onFailed can receive null.
                    sendFeedbackCallback.onFailed(t.getMessage());
                }
            }
        });
    }

    /**
     * For each sendFeedback call with a callback, exactly one of these methods runs, once.
     */
    public interface SendFeedbackCallback {
        void onSuccess();

        void onFailed(String error);
    }
}
