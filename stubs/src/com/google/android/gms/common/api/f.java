// Stand-in for Google Play services' GoogleApiClient: there is no Play services host here, so
// connecting always succeeds and reports onConnected on the main looper.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * GoogleApiClient. connect() ({@link #e()}) returns at once and calls every
 * ConnectionCallbacks.onConnected on the main looper afterwards, as the real client does.
 */
public class f {

    private final List<b_2> callbacks;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connecting;
    private boolean connected;

    private f(List<b_2> callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * connect(): does nothing while connecting or connected.
     */
    public void e() {
        if (connecting || connected) {
            return;
        }
        connecting = true;
        handler.post(() -> {
            // A disconnect() in between cancels the connection.
            if (!connecting) {
                return;
            }
            connecting = false;
            connected = true;
            for (b_2 callback : callbacks) {
                callback.onConnected(null);
            }
        });
    }

    /**
     * disconnect().
     */
    public void g() {
        connecting = false;
        connected = false;
    }

    /**
     * isConnected().
     */
    public boolean j() {
        return connected;
    }

    /**
     * isConnecting().
     */
    public boolean k() {
        return connecting;
    }

    /**
     * GoogleApiClient.Builder.
     */
    public static class a_2 {
        private final List<b_2> callbacks = new ArrayList<>();

        public a_2(Context context) {
        }

        /**
         * addConnectionCallbacks(ConnectionCallbacks).
         */
        public a_2 a(b_2 callback) {
            callbacks.add(callback);
            return this;
        }

        /**
         * addApi(Api): every Api is available, so nothing is recorded.
         */
        public a_2 a(com.google.android.gms.common.api.a_2 api) {
            return this;
        }

        /**
         * build().
         */
        public f b() {
            return new f(callbacks);
        }
    }

    /**
     * GoogleApiClient.ConnectionCallbacks.
     */
    public interface b_2 {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }
}
