/*
 * Runs location tracking as a foreground service. Callers such as the Alarm receiver use the
 * static start and stop helpers, which first check Utils.isMyServiceRunning. onCreate posts the
 * sticky notification, and init then builds the Dagger component and injects locationUpdateManager
 * before calling setupLocationClient, so onStartCommand can reach the manager. Destruction and
 * task removal both pass control to Utils.startServiceWithAlarm.
 */
package com.zenrozo.eap.alert.gps;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.zenrozo.eap.alert.app.di.AppComponent;
import com.zenrozo.eap.alert.app.di.ApplicationContextModule;
import com.zenrozo.eap.alert.app.di.DaggerAppComponent;
import com.zenrozo.eap.alert.util.AppConst;
import com.zenrozo.eap.alert.util.LogUtil;
import com.zenrozo.eap.alert.util.NotificationUtils;
import com.zenrozo.eap.alert.util.Utils;

public class LocationService extends Service {

    AppComponent component;

    LocationUpdateManager locationUpdateManager;



    public static boolean isLocationServiceRunning(Context context) {
        boolean isMyServiceRunning = Utils.isMyServiceRunning(context, LocationService.class);
        LogUtil.d("isMyServiceRunning LocationService " + isMyServiceRunning);
        return isMyServiceRunning;
    }

    /**
     * Returns at once when the service already runs, so repeated alarms don't send extra start
     * intents. From Android O, startForegroundService lets a background caller start the service,
     * but the service must then call startForeground soon, which onCreate does as its first step.
     */
    public static void startLocationService(Context context) {
        if (isLocationServiceRunning(context)) {
            return;
        }
        Intent intent = new Intent(context, LocationService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stopLocationService(Context context) {
        Intent intent = new Intent(context, LocationService.class);
        if (isLocationServiceRunning(context)) {
            try {
                context.stopService(intent);
            } catch (Exception e) {
                LogUtil.d(e.getMessage());
            }
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground(31234, NotificationUtils.getInstance(this).getStickyNotification(AppConst.getCurrentUser().name));
        init();
    }

    protected void init() {
        LogUtil.d("init LocationService ");
        // The component is built only once per instance, so a second init reuses the injected
        // manager and only sets up the location client again.
        if (component == null) {
            component = DaggerAppComponent.builder().applicationContextModule(
                    new ApplicationContextModule(this)).build();
            component.inject(this);
        }
        locationUpdateManager.setupLocationClient();
    }


    @Override
    public void onDestroy() {
        LogUtil.d("onDestroy");
        startServiceWithAlarm();
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d("onStartCommand LocationService ");
        locationUpdateManager.reconnectIfNeccessary();
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and then this method again, this time with a null intent.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        LogUtil.d("onTaskRemoved");
        startServiceWithAlarm();
        super.onTaskRemoved(rootIntent);
    }

    protected void startServiceWithAlarm() {
        Utils.startServiceWithAlarm(getApplicationContext());
    }

}
