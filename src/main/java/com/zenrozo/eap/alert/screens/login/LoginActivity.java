/*
 * Drives phone-number login. A user already held by AppConst is sent straight to HomeActivity.
 * Otherwise the views are bound, HttpApiService is injected, READ_SMS and RECEIVE_SMS are
 * requested if RECEIVE_SMS is missing, and the phone field defaults to the SIM's country. Pressing
 * verify validates the number, shows a progress dialog and enqueues sendOTP; the callback
 * dismisses the dialog and either opens VerifyPhoneActivity with the returned GetToken or shows an
 * error. callToken and progressDialog are kept as fields so that onBackPressed can dismiss and
 * cancel an in-flight request.
 */
package com.zenrozo.eap.alert.screens.login;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.b.a.PermissionCallbacks;
import com.b.a.PermissionRequest;
import com.b.a.RationaleCallbacks;
import com.b.a.RequestHandler;
import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.app.App;
import com.zenrozo.eap.alert.app.base.BaseActivity;
import com.zenrozo.eap.alert.data.source.models.GetToken;
import com.zenrozo.eap.alert.data.source.remote.HttpApiService;
import com.zenrozo.eap.alert.screens.home.mvp.HomeActivity;
import com.zenrozo.eap.alert.util.AppConst;
import com.zenrozo.eap.alert.util.DialogCallback;
import com.zenrozo.eap.alert.util.LogUtil;
import com.zenrozo.eap.alert.util.Utils;
import com.zenrozo.eap.alert.views.phonefield.PhoneInputLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Phone-number login screen. It asks for SMS permissions, sends an OTP request for the entered
 * number and opens VerifyPhoneActivity with the returned token. It implements RationaleCallbacks and PermissionCallbacks to
 * receive the permission callbacks below.
 */
public class LoginActivity extends BaseActivity
        implements RationaleCallbacks, PermissionCallbacks {

    /**
     * Request code given to the permission builder; the permission callbacks receive it back as
     * requestCode.
     */
    private static final int REQUEST_SMS_PERMISSIONS = 1321;
    /**
     * Passed to startActivityForResult when VerifyPhoneActivity is opened.
     */
    private static final int REQUEST_CODE_VERIFY = 1098;
    /**
     * Bundle key under which the serialized GetToken travels to VerifyPhoneActivity.
     */
    public static final String KEY_GET_TOKEN = "GETTOKEN";
    @BindView(R.id.phone_input_layout)
    PhoneInputLayout etPhone;
    @BindView(R.id.btnVerifyPhone)
    Button btnVerifyPhone;
    @BindView(R.id.linkTerms)
    TextView linkTerms;

    /**
     * Set by LoginActivity_MembersInjector when onCreate calls inject; it stays null on the
     * early-return path taken for a stored user.
     */
    HttpApiService httpApiService;

    ProgressDialog progressDialog;
    /**
     * Kept so that onBackPressed can cancel the pending sendOTP call; null until the first login
     * attempt.
     */
    Call<GetToken> callToken;

    /**
     * Static, so it is readable without an instance; set true in onResume and reset only in
     * onDestroy, so it stays true while the screen is paused.
     */
    public static boolean isActive;

    @OnClick(R.id.btnVerifyPhone)
    public void onVerifyPhoneClicked() {
        login();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // With a stored user, HomeActivity is started and this activity finished; the rest of
        // onCreate is skipped.
        if (AppConst.getCurrentUser() != null) {
            startHomeScreen();
            return;
        }

        // Binding and injection come after the stored-user check, so on that path etPhone and
        // httpApiService are never set.
        ButterKnife.bind(this);
        App.get(this).component().inject(this);

        requestPermission();
        initPhonePicker();

    }

    @Override
    protected void onDestroy() {
        isActive = false;
        super.onDestroy();
    }

    /**
     * Initialize PhonePicker
     */
    private void initPhonePicker() {
        etPhone.setHint(R.string.profile_hint_phone);

        // getSimCountryIso gives a lowercase two-letter code from the SIM, such as "us", and that
        // becomes the picker's default country.
        TelephonyManager manager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountryIso = manager.getSimCountryIso();
        LogUtil.d(simCountryIso);
        etPhone.setDefaultCountry(simCountryIso);
    }

    private void requestPermission() {
        // Only RECEIVE_SMS is checked, yet READ_SMS and RECEIVE_SMS are both requested; when
        // RECEIVE_SMS is already granted, nothing is asked.
        if (!Utils.isPermissionEnabled(this, Manifest.permission.RECEIVE_SMS)) {
            String[] perms = {
                    Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS
            };

            // rationale(this) routes to onShowRationalDialog and callbacks(this) to the granted
            // and denied callbacks, each carrying REQUEST_SMS_PERMISSIONS.
            new PermissionRequest.Builder(this)
                    .permissions(perms)
                    .callbacks(this)
                    .rationale(this)
                    .start(REQUEST_SMS_PERMISSIONS);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
    }

    @Override
    public void onShowRationalDialog(RequestHandler request, int requestCode) {
        // No rationale is shown; control goes straight to request.proceed().
        request.proceed();
    }

    @Override
    public void onShowSettings(RequestHandler request, int requestCode) {
        // Receives the pending request, and Utils builds the settings dialog around it.
        Utils.showPermissionSettingDialog(request, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode) {
        // On denial, a dialog's OK opens the system settings and then ends the process. There is
        // no cancel button, but the default AlertDialog can still be dismissed with back or by
        // touching outside.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.permission_sms_deny));
        builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Utils.goToSetting(LoginActivity.this);
                System.exit(0);
            }
        });
        builder.show();
    }


    /**
     * Start Home Screen Activity
     */
    private void startHomeScreen() {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        // NO_HISTORY keeps HomeActivity off the back stack once the user leaves it, and finish()
        // removes this screen as well.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        finish();

    }

    /**
     * Start VerifyPhone Activity
     */
    private void startVerifyScreen(GetToken getToken) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getApplicationContext(), VerifyPhoneActivity.class);
        // GetToken goes into the extras through putSerializable, so it must implement
        // Serializable.
        bundle.putSerializable(KEY_GET_TOKEN, getToken);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_VERIFY);
    }

    /**
     * After send OTP success, Open verifyActivity
     */
    public void login() {

        // An invalid number stops here with an inline error, before the keyboard closes or any
        // dialog appears.
        if (!etPhone.isValid()) {
            etPhone.setError(getString(R.string.profile_error_phone));
            return;
        }

        Utils.closeKeyboard(this);

        // Kept in a field so that both callbacks and onBackPressed can dismiss the same dialog.
        progressDialog = Utils.showProcessDialog(this, getString(R.string.login_authenticating));
        String userPhone = etPhone.getPhoneNumber();

        if (httpApiService != null) {
            // Each press replaces callToken, so only the latest call can be cancelled from back.
            callToken = httpApiService.sendOTP(userPhone);

            callToken.enqueue(new Callback<GetToken>() {
                @Override
                public void onResponse(Call<GetToken> call, Response<GetToken> response) {
                    // Both callbacks dismiss the dialog first, whatever the outcome.
                    Utils.dismissPrecessDialog(LoginActivity.this, progressDialog);
                    // When response.body() is null the user gets a generic toast instead of the
                    // verify screen.
                    if (response.body() != null) {
                        startVerifyScreen(response.body());
                    } else {
                        Toast.makeText(LoginActivity.this, getString(R.string.str_other_error), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GetToken> call, Throwable t) {
                    Utils.dismissPrecessDialog(LoginActivity.this, progressDialog);
                    // A call cancelled from onBackPressed also ends here through Retrofit's
                    // onFailure, so a warning can appear right after back is pressed.
                    Utils.showWaringDialogPositive(LoginActivity.this, t.getMessage());
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never leaves this screen; it only dismisses
        // the dialog and cancels any pending sendOTP call.
        Utils.dismissPrecessDialog(this, progressDialog);
        if (callToken != null) {
            callToken.cancel();
        }
    }

    @Override
    protected void onResume() {
        isActive = true;
        super.onResume();
    }

    @OnClick(R.id.linkTerms)
    public void onTermsClicked() {
        // The read-more button opens the terms URL from resources in whatever app handles
        // ACTION_VIEW; the dismiss button does nothing.
        Utils.showWaringDialogPositiveNegative(this, getString(R.string.login_terms_message), R.string.login_terms_readmore, R.string.btn_dismiss, true, new DialogCallback() {
            @Override
            public void onDialogCancelClicked() {
            }

            @Override
            public void onDialogOkClicked() {
                String mUrl = getString(R.string.login_terms_url);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(mUrl));
                startActivity(i);
            }
        });

    }

}
