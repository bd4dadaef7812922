package com.zenrozo.eap.alert.gps;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Starts LocationService while holding a partial wake lock. Any exception is swallowed, so a
 * failed start leaves no trace and never escapes the receiver; the lock is released either way.
 */
public class Alarm extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

        PowerManager.WakeLock wl = null;
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "carer:Alarm");
            wl.acquire();
            LocationService.startLocationService(context.getApplicationContext());
        } catch (Exception e) {
        } finally {
            if (wl != null) wl.release();
            completeWakefulIntent(intent);
        }
    }
}
