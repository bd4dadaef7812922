/*
 * Application object that starts the crash reporting, logging, database, font and
 * dependency-injection libraries once per process, then exposes the resulting AppComponent and its
 * HttpApiService. The static httpApiService is only filled in onCreate, so getHttpService returns
 * null before then. The SMS text and last sync time move between AppPreferences and AppConst:
 * loadPreferences reads both at startup, and savePreferences writes only the sync time back, on
 * memory trim and on termination.
 */
package com.zenrozo.eap.alert.app;

import android.app.Activity;

import androidx.multidex.MultiDexApplication;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.app.di.AppComponent;
import com.zenrozo.eap.alert.app.di.ApplicationContextModule;
import com.zenrozo.eap.alert.app.di.DaggerAppComponent;
import com.zenrozo.eap.alert.data.source.local.AppPreferences;
import com.zenrozo.eap.alert.data.source.remote.HttpApiService;
import com.zenrozo.eap.alert.util.AppConst;
import com.zenrozo.eap.alert.util.Constants;
import com.zenrozo.eap.alert.views.typefacehelper.TypefaceHelper;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseApp;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.FlowConfig;

import io.fabric.sdk.android.Fabric;
import timber.log.Timber;

public class App extends MultiDexApplication {
    private static HttpApiService httpApiService;
    private AppComponent component;

    /**
     * Casts the activity's Application object, so it throws ClassCastException unless this class
     * is the running Application.
     */
    public static App get(Activity activity) {
        return (App) activity.getApplication();
    }

    public static HttpApiService getHttpService() {
        return httpApiService;
    }

    private void loadPreferences() {
        AppPreferences preferences = new AppPreferences(this);
        // When nothing is stored, the SMS text falls back to the default_sms_content string
        // resource and the sync time to the current moment, so a first run counts as just synced.
        AppConst.setSmsMessage(preferences.getString(Constants.CONS_SMS_MESSAGE,
                getString(R.string.default_sms_content)));
        AppConst.setLastTimeSyncData(preferences.getLong(Constants.CONS_LAST_TIME_SYNC,
                System.currentTimeMillis()));
    }

    private void savePreferences() {
        new AppPreferences(this).putLong(Constants.CONS_LAST_TIME_SYNC,
                AppConst.getLastTimeSyncData());
    }

    public AppComponent component() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        Fabric.with(this, new Crashlytics());

        // DebugTree is planted with no build check, so Timber output always goes to Logcat.
        Timber.plant(new Timber.DebugTree());

        FlowConfig config = new FlowConfig.Builder(this).openDatabasesOnInit(true).build();
        FlowManager.init(config);

        TypefaceHelper.initialize(this);

        // The component must be built before httpApiService is read from it, and build throws if
        // ApplicationContextModule is not supplied.
        component = DaggerAppComponent.builder()
                .applicationContextModule(new ApplicationContextModule(this))
                .build();

        httpApiService = component.getHttpApiService();

        loadPreferences();
    }

    /**
     * A device never calls onTerminate, so the sync time is also saved whenever memory is trimmed,
     * as when the app's screens go to the background.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        savePreferences();
    }

    @Override
    public void onTerminate() {
        savePreferences();
        TypefaceHelper.destroy();
        super.onTerminate();
    }
}
