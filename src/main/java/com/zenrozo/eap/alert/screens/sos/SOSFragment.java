/*
 * Runs the SOS screen around a circular progress button whose finished animation, or a sticky
 * TriggerAlarmEvent, leads to SOSPresenter.sendSOS with the last known location. The presenter is
 * built in onAttach and stores itself here through setPresenter, so it exists before onViewCreated
 * runs. Results return through the SOSView callbacks, which drop the GPS progress dialog, show a
 * toast and, on success, open the alarm-mode dialog. The persisted CONS_IN_ALARM_MODE flag is
 * shared with the presenter: sendSOS sets it, and either button of the alarm-mode dialog clears
 * it.
 */
package com.zenrozo.eap.alert.screens.sos;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.a.PermissionCallbacks;
import com.b.a.PermissionRequest;
import com.b.a.RationaleCallbacks;
import com.b.a.RequestHandler;
import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.app.base.BaseFragment;
import com.zenrozo.eap.alert.data.source.local.AppPreferences;
import com.zenrozo.eap.alert.data.source.models.AlertSOS;
import com.zenrozo.eap.alert.util.Constants;
import com.zenrozo.eap.alert.util.DialogCallback;
import com.zenrozo.eap.alert.util.LogUtil;
import com.zenrozo.eap.alert.util.NotificationUtils;
import com.zenrozo.eap.alert.util.TriggerAlarmEvent;
import com.zenrozo.eap.alert.util.Utils;
import com.zenrozo.eap.alert.views.CircleProgressbar;
import com.google.common.base.Preconditions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SOSFragment extends BaseFragment implements SOSContact.SOSView {

    /**
     * Request code passed to start(); the denial dialog leaves out its Cancel button when the
     * callback reports this same code.
     */
    private static final int REQUEST_SMS_PERMISSIONS = 20;
    /**
     * 3 * 1000 = 3000 ms, applied to btnSOS in onViewCreated as the length of the animation that
     * must finish before a send.
     */
    int SOS_ANIMATION_TIME = 3 * 1000;
    int SOS_SESSION_TIME = 2 * 60 * 1000;
    @BindView(R.id.btnSOS)
    CircleProgressbar btnSOS;

    @BindView(R.id.tvSOSSentMessage)
    TextView tvSOSSentMessage;

    /**
     * Filled in by setPresenter when SOSPresenter is constructed in onAttach.
     */
    SOSContact.SOSPresenter sosPresenter;


    /**
     * Set by onGettingGps and dismissed by each of the three result callbacks.
     */
    ProgressDialog progressDialog;
    /**
     * The alarm-mode dialog, kept so showSosModeDialog can avoid stacking a second one and
     * onDestroy can close it.
     */
    AlertDialog alertDialog;


    /**
     * Checks GPS first: with location mode off the button is reset, the user is sent to turn GPS
     * on, and nothing is sent. If the setting cannot be read, the button is reset but the flow
     * goes on. Next come permissions: a missing one leads to requestSMSPermission(true), which
     * sends once they are granted; otherwise the alert goes out at once.
     */
    private void checkSMSPermissionAndSendSOS() {
        //Check GPS
        try {
            if (Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE) == Settings.Secure.LOCATION_MODE_OFF) {
                btnSOS.reset();
                Utils.turnOnGPS(getActivity());
                return;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            btnSOS.reset();
        }
        boolean isSMSGranted = Utils.isPermissionEnabled(getActivity(), Manifest.permission.SEND_SMS);
        // READ_PHONE_STATE is needed only from API 26 (O); for example, on API 28 with SEND_SMS
        // granted but phone state denied, this still takes the request path.
        if (!isSMSGranted ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !Utils.isPermissionEnabled(getActivity(), Manifest.permission.READ_PHONE_STATE))) {
            requestSMSPermission(true);
        } else {
            Location lastLocation = Utils.getLastKnownLocation(this.getContext());
            sosPresenter.sendSOS(lastLocation);
        }
    }

    /**
     * Called from onViewCreated, before onStart registers the fragment with EventBus. A flag left
     * true by an earlier send reopens the alarm-mode dialog. A sticky TriggerAlarmEvent that is
     * already waiting is removed and handled here, so registration in onStart does not deliver it
     * a second time to onMessageEvent.
     */
    private void checkSosModeStatus() {
        AppPreferences appPreferences = new AppPreferences(getActivity());
        boolean isInAlarmMode = appPreferences.getBoolean(Constants.CONS_IN_ALARM_MODE,false);
        if(isInAlarmMode){
            showSosModeDialog();
        }
        TriggerAlarmEvent stickyEvent = EventBus.getDefault().getStickyEvent(TriggerAlarmEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
            checkSMSPermissionAndSendSOS();
        }
    }

    /**
     * Being a sticky subscriber, this also receives an event posted before registration; removing
     * it stops it from being replayed on the next registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(TriggerAlarmEvent event) {
       EventBus.getDefault().removeStickyEvent(event);
        checkSMSPermissionAndSendSOS();
    }




    public static SOSFragment newInstance() {
        return new SOSFragment();
    }

    /**
     * shouldSOS picks the outcome of a grant: true sends the alert, false (the upfront request in
     * onViewCreated) only asks. The rationale step proceeds at once with no text shown, and the
     * settings path is handed to Utils.
     */
    private void requestSMSPermission(final boolean shouldSOS) {
        String[] permissions = {Manifest.permission.SEND_SMS};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            permissions = new String[]{Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE};
        }
        new PermissionRequest.Builder(this).permissions(permissions)
                .callbacks(new PermissionCallbacks() {
                    @Override
                    public void onPermissionsDenied(int requestCode) {
                        // Pressing OK opens the app settings through Utils and then ends the
                        // process with System.exit(0).
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(getString(R.string.permission_sms_deny));
                        builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Utils.goToSetting(getActivity());
                                System.exit(0);
                            }
                        });
                        if (requestCode != REQUEST_SMS_PERMISSIONS) {
                            builder.setNegativeButton(R.string.btn_cancel,null);
                        }
                        builder.show();
                    }

                    @Override
                    public void onPermissionsGranted(int requestCode) {
                        if (shouldSOS) {
                            sosPresenter.sendSOS(Utils.getLastKnownLocation(SOSFragment.this.getContext()));
                        }
                    }
                }).rationale(new RationaleCallbacks() {
            @Override
            public void onShowRationalDialog(RequestHandler rationalHandler, int requestCode) {
                rationalHandler.proceed();
            }

            @Override
            public void onShowSettings(RequestHandler settingHandler, int requestCode) {
                Utils.showPermissionSettingDialog(settingHandler, getActivity());
            }
        }).start(REQUEST_SMS_PERMISSIONS);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sos_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks for the SMS permissions as soon as the screen appears, without sending anything.
        requestSMSPermission(false);
        btnSOS.setAnimationDuration(SOS_ANIMATION_TIME);
        btnSOS.setCircleAnimationListener(new CircleProgressbar.CircleAnimationListener() {
            @Override
            public void onAnimationCanceled() {
                LogUtil.d("onAnimationCanceled");
            }

            // A completed animation sends the last known location straight to the presenter.
            @Override
            public void onAnimationFinished() {
                LogUtil.d("onAnimationFinished");
                Location lastLocation = Utils.getLastKnownLocation(SOSFragment.this.getContext());
                sosPresenter.sendSOS(lastLocation);
            }

            @Override
            public void onAnimationStart() {
                LogUtil.d("onAnimationStart");
            }
        });
        // Runs after setup, so sosPresenter, set in onAttach, is ready if a pending trigger sends
        // at once.
        checkSosModeStatus();
    }




    private void showConfirmDialog() {


    }



    /**
     * If a dialog is already showing and the flag is still true, it is kept as is; if the flag has
     * been cleared, it is replaced. Both buttons reset the button, hide the recipients text, clear
     * the flag and cancel the alarm-mode notification; only OK also sends the all-good SMS through
     * AlertSOS.
     */
    private void showSosModeDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            AppPreferences appPreferences= new AppPreferences(getActivity());
            boolean isInAlarmMode = appPreferences.getBoolean(Constants.CONS_IN_ALARM_MODE,false);
            if(isInAlarmMode){
                return;
            }
            alertDialog.dismiss();
        }
        alertDialog = Utils.showWaringDialogPositiveNegative(getActivity(), getString(R.string.sos_mode_actived), getString(R.string.service_location_running),
                R.string.btnSendSmS, R.string.btn_cancel, false, new DialogCallback() {
                    @Override
                    public void onDialogCancelClicked() {
                        btnSOS.reset();
                        tvSOSSentMessage.setVisibility(View.GONE);
                        new AppPreferences(getActivity()).putBoolean(Constants.CONS_IN_ALARM_MODE,false);
                        // remove the "service running" notification
                        NotificationManagerCompat.from(getActivity()).cancel(NotificationUtils.NOTIFICATION_ALARMMODE_ID);
                    }

                    @Override
                    public void onDialogOkClicked() {
                        btnSOS.reset();
                        new AlertSOS().sendAllGoodSms(getActivity());
                        new AppPreferences(getActivity()).putBoolean(Constants.CONS_IN_ALARM_MODE,false);
                        tvSOSSentMessage.setVisibility(View.GONE);
                        NotificationManagerCompat.from(getActivity()).cancel(NotificationUtils.NOTIFICATION_ALARMMODE_ID);
                    }
                });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast expects the host context to be an Activity; the constructor calls setPresenter
        // on this fragment, so the instance need not be kept here.
        new SOSPresenter(this, (Activity) context);
    }

    @Override
    public void onSendSOSSucessfully(String receiverNames) {
        // Results arrive later through the SMS callback, and getString and getActivity need an
        // attached fragment.
        if (isAdded()) {
            Utils.dismissPrecessDialog(getActivity(), progressDialog);
            tvSOSSentMessage.setText(receiverNames);
            tvSOSSentMessage.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), getString(R.string.sent_sms_succeed), Toast.LENGTH_SHORT).show();
            // sendSOS has just set the flag, so this dialog offers the all-good message or cancels
            // alarm mode.
            showSosModeDialog();
        }

    }

    @Override
    public void onSMSSentFailed() {
        // Like the success result, this can arrive after the fragment has been detached.
        if (isAdded()) {
            Utils.dismissPrecessDialog(getActivity(), progressDialog);
            Toast.makeText(getContext(), getActivity().getString(R.string.sent_sms_failed), Toast.LENGTH_LONG).show();
            btnSOS.reset();
        }
    }

    @Override
    public void onPaidCarersEmpty() {
        if (isAdded()) {
            Utils.dismissPrecessDialog(getActivity(), progressDialog);
            Toast.makeText(getContext(), getActivity().getString(R.string.sent_to_no_one), Toast.LENGTH_LONG).show();
            btnSOS.reset();
        }
    }

    @Override
    public void onGettingGps() {
        // Stored so that whichever result callback comes first can dismiss it.
        progressDialog = Utils.showProcessDialog(getActivity(), getString(R.string.getting_gps));
    }

    @Override
    public void setPresenter(SOSContact.SOSPresenter presenter) {
        sosPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops a running animation when the page is hidden, so it cannot finish and send unseen;
        // btnSOS is null before the views are bound.
        if (!isVisibleToUser && btnSOS != null)
            btnSOS.cancelAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        // The guard avoids a second registration when onStart runs again, because unregistering
        // only happens in onDestroy and EventBus rejects a subscriber that is already registered.
        // Registering also delivers any pending sticky TriggerAlarmEvent to onMessageEvent.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Closes the alarm-mode dialog before the fragment goes, so its window is not left
        // attached.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
