package com.zenrozo.eap.alert.gps;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Starts LocationService while holding a partial wake lock. Any exception is swallowed, so a
 * failed start leaves no trace and never escapes the receiver.
 */
public class Alarm extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "carer:Alarm");
            wl.acquire();
            LocationService.startLocationService(context.getApplicationContext());
            wl.release();
            completeWakefulIntent(intent);
        } catch (Exception e) {
        }
    }
}
