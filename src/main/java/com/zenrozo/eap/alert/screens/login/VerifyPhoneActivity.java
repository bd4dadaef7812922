package com.zenrozo.eap.alert.screens.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.app.App;
import com.zenrozo.eap.alert.app.base.BaseActivity;
import com.zenrozo.eap.alert.data.source.ContactDataSource;
import com.zenrozo.eap.alert.data.source.ContactRepository;
import com.zenrozo.eap.alert.data.source.local.AppPreferences;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.data.source.models.GetToken;
import com.zenrozo.eap.alert.data.source.remote.HttpApiService;
import com.zenrozo.eap.alert.screens.home.mvp.HomeActivity;
import com.zenrozo.eap.alert.screens.profile.ContactDetailBaseActivity;
import com.zenrozo.eap.alert.screens.profile.ContactDetailEditActivity;
import com.zenrozo.eap.alert.util.AppConst;
import com.zenrozo.eap.alert.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second step of the phone login. The OTP code, typed or read from the SMS by SmsReceiver, becomes
 * the GetToken's password; then the access token is fetched and stored, the session is opened, and
 * the current user goes home, or to the profile edit screen while the profile is incomplete.
 */
public class VerifyPhoneActivity extends BaseActivity implements SmsListener {

    @BindView(R.id.etCode)
    EditText etCode;

    @BindView(R.id.btnVerify)
    Button btnVerify;

    ContactRepository contactRepository;
    HttpApiService httpApiService;

    ProgressDialog progressDialog;
    AppPreferences appPreferences;
    /**
     * The OTP request's answer from LoginActivity; its username is the phone number.
     */
    GetToken getToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);
        ButterKnife.bind(this);
        App.get(this).component().inject(this);

        appPreferences = new AppPreferences(this);
        getToken = (GetToken) getIntent().getSerializableExtra(LoginActivity.KEY_GET_TOKEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Codes from incoming SMS are taken only while this screen is in front.
        SmsReceiver.bindListener(this);
    }

    @Override
    protected void onPause() {
        SmsReceiver.unbindListener();
        Utils.dismissPrecessDialog(this, progressDialog);
        super.onPause();
    }

    /**
     * A code read from an SMS fills the field and is verified at once. A null code (no colon in
     * the message) is ignored.
     */
    @Override
    public void messageReceived(String messageText) {
        if (messageText == null) return;
        etCode.setText(messageText);
        onVerifyClicked();
    }

    @OnClick(R.id.btnVerify)
    public void onVerifyClicked() {
        String code = etCode.getText().toString().trim();
        if (code.isEmpty()) {
            etCode.setError(getString(R.string.verify_code_empty));
            return;
        }
        Utils.closeKeyboard(this);
        progressDialog = Utils.showProcessDialog(this, getString(R.string.login_authenticating));

        getToken.setPassword(code);
        httpApiService.getToken(getToken).enqueue(new Callback<GetToken>() {
            @Override
            public void onResponse(Call<GetToken> call, Response<GetToken> response) {
                // Any non-2xx answer means the code was not accepted.
                if (!response.isSuccessful() || response.body() == null) {
                    showError(getString(R.string.verify_code_wrong));
                    return;
                }
                getToken.setAccess_token(response.body().getAccess_token());
                appPreferences.putGetToken(getToken);
                login();
            }

            @Override
            public void onFailure(Call<GetToken> call, Throwable t) {
                showError(t.getMessage());
            }
        });
    }

    /**
     * Opens the server session with the stored token, then loads the current user.
     */
    private void login() {
        httpApiService.login(getToken).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    showError(getString(R.string.str_other_error));
                    return;
                }
                loadCurrentUser();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                showError(t.getMessage());
            }
        });
    }

    private void loadCurrentUser() {
        contactRepository.getCurrentUser(new ContactDataSource.GetContactCallback() {
            @Override
            public void onContactLoaded(Contact contact, boolean isLocal) {
                Utils.dismissPrecessDialog(VerifyPhoneActivity.this, progressDialog);
                contact.setCurrentUser(true);
                AppConst.setCurrentUser(contact);
                if (contact.isCurrentUserEnoughInfo()) {
                    startHomeScreen();
                } else {
                    // The edit screen keeps the phone number fixed, so it must be known here.
                    if (contact.getPhone_number() == null) {
                        contact.setPhone_number(getToken.getUsername());
                        contactRepository.saveCurrentUser(contact, null);
                    }
                    startProfileEditScreen(contact);
                }
            }

            @Override
            public void onDataNotAvailable() {
                showError(getString(R.string.str_other_error));
            }
        });
    }

    private void showError(String message) {
        Utils.dismissPrecessDialog(this, progressDialog);
        Utils.showWaringDialogPositive(this, message);
    }

    private void startHomeScreen() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The edit screen in mode FROM_CURRENT_USER opens HomeActivity itself when it closes.
     */
    private void startProfileEditScreen(Contact contact) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CONTACT", contact);
        bundle.putInt("FROM", ContactDetailBaseActivity.FROM_CURRENT_USER);
        Intent intent = new Intent(this, ContactDetailEditActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
