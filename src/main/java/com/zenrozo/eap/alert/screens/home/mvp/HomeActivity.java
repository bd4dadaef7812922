/*
 * Hosts the home screen: a four-tab ViewPager with a BubbleTab strip, a banner ad, and location
 * startup. onCreate inflates the layout, injects the repositories, binds the views and wires up
 * the tabs. onResume runs checkIntent, which acts on a notification action carried in the
 * launching intent. It then either asks for location permissions or sends the user to complete
 * their profile. Permission results come back through the PermissionCallbacks methods, which start
 * LocationService when permission is granted or show an explanation dialog when it is denied.
 */
package com.zenrozo.eap.alert.screens.home.mvp;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.a.PermissionCallbacks;
import com.b.a.PermissionRequest;
import com.b.a.RationaleCallbacks;
import com.b.a.RequestHandler;
import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.app.App;
import com.zenrozo.eap.alert.app.base.BaseActivity;
import com.zenrozo.eap.alert.data.source.AlertRepository;
import com.zenrozo.eap.alert.data.source.ContactRepository;
import com.zenrozo.eap.alert.data.source.LocationRepository;
import com.zenrozo.eap.alert.data.source.local.AppPreferences;
import com.zenrozo.eap.alert.data.source.models.AlertSOS;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.gps.LocationService;
import com.zenrozo.eap.alert.screens.home.di.DaggerHomeComponent;
import com.zenrozo.eap.alert.screens.profile.ContactDetailBaseActivity;
import com.zenrozo.eap.alert.screens.profile.ContactDetailEditActivity;
import com.zenrozo.eap.alert.util.Constants;
import com.zenrozo.eap.alert.util.LogUtil;
import com.zenrozo.eap.alert.util.NotificationUtils;
import com.zenrozo.eap.alert.util.TriggerAlarmEvent;
import com.zenrozo.eap.alert.util.Utils;
import com.zenrozo.eap.alert.views.BubbleTab;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.greenrobot.eventbus.EventBus;

public class HomeActivity extends BaseActivity implements RationaleCallbacks, PermissionCallbacks {
    private final String CURRENT_PAGE = "current_page";
    /**
     * Request code sent with both location permission requests and compared in the grant and deny
     * callbacks to choose the GPS-specific handling.
     */
    private static final int REQUEST_GPS_PERMISSIONS = 132;

    /**
     * DaggerHomeComponent fills these through HomeActivity_MembersInjector, which assigns them
     * directly, so they must stay non-private.
     */
    ContactRepository contactRepository;
    AlertRepository alertRepository;
    LocationRepository locationRepository;

    @BindView(R.id.bubbleTab) BubbleTab bubbleTab;
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.adView) AdView adView;

    /**
     * Runs from onResume, so once on launch and again on each return. It handles any
     * notification action, then either requests location permissions or opens profile editing.
     */
    private void checkIntent() {
        // A missing intent and a missing extra both give 0, which means no action.
        int notificationAction = (getIntent() != null) ? getIntent().getIntExtra(NotificationUtils.NOTIFICATION_ACTION_KEY, 0) : 0;
        if (notificationAction != 0) {
            // Resets the extra to 0 so the same intent does not repeat the action, because
            // checkIntent runs on every resume.
            getIntent().putExtra(NotificationUtils.NOTIFICATION_ACTION_KEY, 0);

            AppPreferences preferences;
            switch (notificationAction) {
                case NotificationUtils.NOTIFICATION_ACTION_SEND_SMS:
                    new AlertSOS().sendAllGoodSms(this);
                    // falls through: leaving alarm mode is shared with case 2
                case NotificationUtils.NOTIFICATION_ACTION_CANCEL:
                    preferences = new AppPreferences(this);
                    preferences.putBoolean(Constants.CONS_IN_ALARM_MODE, false);

                    NotificationManagerCompat.from(this).cancel(NotificationUtils.NOTIFICATION_ALARMMODE_ID);
                    break;
                case NotificationUtils.NOTIFICATION_ACTION_TRIGGER_ALARM:
                    // A sticky post keeps the event in EventBus, so a subscriber that registers
                    // later still receives it.
                    EventBus.getDefault().postSticky(new TriggerAlarmEvent());
                    break;
            }
        }

        // A missing user or an incomplete profile opens ContactDetailEditActivity with FROM set to
        // FROM_CURRENT_USER instead of asking for location permissions.
        Contact user = Contact.getCurrentUser();
        if (user != null && user.isCurrentUserEnoughInfo()) requestPermission();
        else {
            Intent i = new Intent(this, ContactDetailEditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("FROM", ContactDetailBaseActivity.FROM_CURRENT_USER);
            i.putExtras(bundle);
            startActivity(i);
        }
    }

    /**
     * Each missing permission gets its own request, and both use the same request code; if both
     * are already granted, no request is made. LocationService is started right after the requests
     * are launched, without waiting for their results, and onPermissionsGranted starts it again
     * when permission is granted.
     */
    private void requestPermission() {
        if (!Utils.isPermissionEnabled(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LogUtil.d("requestPermission - ACCESS_FINE_LOCATION");
            new PermissionRequest.Builder(this)
                    .permissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                    .callbacks(this)
                    .rationale(this)
                    .start(REQUEST_GPS_PERMISSIONS);
        }

        if (!Utils.isPermissionEnabled(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LogUtil.d("requestPermission - ACCESS_COARSE_LOCATION");
            new PermissionRequest.Builder(this)
                    .permissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})
                    .callbacks(this)
                    .rationale(this)
                    .start(REQUEST_GPS_PERMISSIONS);
        }

        LocationService.startLocationService(getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing the activity, so coming back
        // to the app resumes this screen and runs onResume again.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up bubbleTab, viewPager and
        // adView in it and throws if any of them is missing.
        setContentView(R.layout.home);

        // Injection happens before the views are bound, so the repository fields are already set
        // for everything later in onCreate.
        DaggerHomeComponent.builder()
                .appComponent(App.get(this).component())
                .build()
                .inject(this);

        ButterKnife.bind(this);

        // Tab titles come from the home_tabs string array, which TabsAdapter reads by position, so
        // the array needs at least four entries.
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager(),
                getResources().getStringArray(R.array.home_tabs)));
        bubbleTab.setupWithViewPager(viewPager);

        Utils.turnOnGPS(this);
        Utils.startServiceRepeatedWithAlarm(getApplicationContext());

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPermissionsDenied(int requestCode) {
        LogUtil.d("onPermissionsDenied - ACCESS_FINE_LOCATION");
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setMessage(getString(R.string.permission_deny));
        // The message defaults to the generic denial text and is replaced by the GPS text only for
        // REQUEST_GPS_PERMISSIONS, because the second setMessage call overrides the first.
        if (requestCode == REQUEST_GPS_PERMISSIONS) alertBuilder.setMessage(getString(R.string.permission_gps_deny));
        alertBuilder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Both buttons only close the dialog; neither one retries the permission request.
        alertBuilder.setNegativeButton(R.string.btn_cancel, null);
        alertBuilder.show();
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Both location requests share this code, so granting either one starts LocationService.
        if (requestCode == REQUEST_GPS_PERMISSIONS) {
            LogUtil.d("onPermissionsGranted - ACCESS_FINE_LOCATION");
            LocationService.startLocationService(getApplicationContext());
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the notification, profile and permission checks repeat each
        // time the screen comes back.
        checkIntent();

        // A new ad request is built and loaded on each resume, so the banner reloads every time
        // the screen returns.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("1D4AE6D1C209E609252D013C7D03185F")
                .build();
        adView.loadAd(adRequest);

        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onShowRationalDialog(RequestHandler dialog, int requestCode) {
        dialog.proceed();
    }

    @Override
    public void onShowSettings(RequestHandler dialog, int requestCode) {

    }
}
