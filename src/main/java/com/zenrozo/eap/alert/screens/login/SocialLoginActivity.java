/*
 * Runs phone sign-in through FirebaseUI and then opens a server session. onLoginPhone shows a
 * progress dialog and starts the AuthUI sign-in intent. onActivityResult dismisses the dialog and,
 * if FirebaseAuth has a current user, builds a GetToken from the phone number, stores it and calls
 * getSessionToken. That method chains three asynchronous steps: httpApiService.login, then
 * httpApiService.getToken, whose access token is copied into the same GetToken and stored again,
 * then contactRepository.getCurrentUser, which decides whether to complete the contact before
 * HomeActivity opens in a cleared task. Each of these steps shows a warning dialog on failure and
 * stops the chain.
 */
package com.zenrozo.eap.alert.screens.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.zenrozo.eap.alert.util.AppConst;
import com.zenrozo.eap.alert.util.DialogCallback;
import com.zenrozo.eap.alert.util.Utils;
import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class SocialLoginActivity extends BaseActivity {

    /**
     * onActivityResult never compares the request code with this value, so every returned result
     * gets the same handling.
     */
    private static final int FRAMEWORK_REQUEST_CODE = 1213;

    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvTerms)
    TextView tvTerms;
    /**
     * Created in onCreate rather than injected; it holds the GetToken between the asynchronous
     * steps.
     */
    AppPreferences appPreferences;

    HttpApiService httpApiService;
    /**
     * Injected together with httpApiService by SocialLoginActivity_MembersInjector during
     * onCreate.
     */
    ContactRepository contactRepository;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actitivity_login_firebase);

        App.get(this).component().inject(this);

        ButterKnife.bind(this);

        appPreferences = new AppPreferences(this);

        // Listeners are set by hand with method references instead of @OnClick, so the view
        // binding only fills the fields.
        btnLogin.setOnClickListener(this::onLoginPhone);
        tvTerms.setOnClickListener(this::onTermsClicked);

    }

    public void onLoginPhone(View view) {
        // Shown before sign-in launches and dismissed in onActivityResult whatever the result.
        progressDialog = Utils.showProcessDialog(this, getString(R.string.logging));
        List<AuthUI.IdpConfig> providers = new ArrayList<>();
        // Phone is the only provider, so AuthUI goes straight to phone verification.
        providers.add(new AuthUI.IdpConfig.PhoneBuilder().build());
        AuthUI.SignInIntentBuilder signInIntentBuilder = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .setTosAndPrivacyPolicyUrls("https://terms.example/terms-and-conditions/", "https://terms.example/terms-and-conditions/");

        startActivityForResult(signInIntentBuilder.build(), FRAMEWORK_REQUEST_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Dismissed first, so cancelling sign-in also clears the dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // The user is read from FirebaseAuth, not from the result Intent, so a user signed in
        // earlier also proceeds even if this sign-in was cancelled.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (null != user) {

            // Both GetToken fields receive the phone number; when the number is null, both are
            // null.
            GetToken getToken = new GetToken(user.getPhoneNumber(), user.getPhoneNumber());
            appPreferences.putGetToken(getToken);

            // Both branches end in getSessionToken, because startPhoneNumberEnterActivity only
            // forwards to it.
            if (user.getPhoneNumber() == null) {
                startPhoneNumberEnterActivity(getToken, user);
            } else {
                getSessionToken(getToken, user);
            }
        }

    }

    private void startPhoneNumberEnterActivity(GetToken getToken, FirebaseUser user) {
        // Start session here
        getSessionToken(getToken, user);


    }

    private void getSessionToken(GetToken getToken, FirebaseUser user) {
        // Retrofit on Android delivers these callbacks on the main thread, so dialogs and activity
        // starts run directly inside them.
        httpApiService.login(getToken).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A non-2xx login stops the chain before any token is requested.
                if (!response.isSuccessful()) {
                    Utils.showWaringDialogPositive(SocialLoginActivity.this, getString(R.string.str_other_error));
                    return;
                }
                httpApiService.getToken(getToken).enqueue(new Callback<GetToken>() {
                    @Override
                    public void onResponse(Call<GetToken> call, Response<GetToken> response) {
                        // An error status has no body: the user is told, and no token is saved.
                        if (!response.isSuccessful() || response.body() == null) {
                            Utils.showWaringDialogPositive(SocialLoginActivity.this, getString(R.string.str_other_error));
                            return;
                        }
                        // The server's access token goes into the local GetToken, which keeps the
                        // phone values, and the whole object overwrites the copy stored in
                        // onActivityResult.
                        getToken.setAccess_token(response.body().getAccess_token());
                        appPreferences.putGetToken(getToken);
                        contactRepository.getCurrentUser(new ContactDataSource.GetContactCallback() {
                            @Override
                            public void onContactLoaded(Contact contact, boolean isLocal) {
                                // A contact with enough info goes straight home. Otherwise it is
                                // filled from user.getPhoneNumber() and user.getEmail(), saved as
                                // the current user and passed on to HomeActivity.
                                if (contact.isCurrentUserEnoughInfo()) {
                                    startHomeActivity(null);
                                } else {
                                    contact.setPhone_number(user.getPhoneNumber());
                                    contact.setEmail(user.getEmail());
                                    contact.setCurrentUser(true);
                                    contactRepository.saveCurrentUser(contact, null);
                                    startHomeActivity(contact);
                                }
                                // Set in both branches; startActivity returns before HomeActivity
                                // is created, so AppConst already holds the contact when that
                                // screen starts.
                                AppConst.setCurrentUser(contact);
                            }

                            @Override
                            public void onDataNotAvailable() {
                                // The progress dialog was already dismissed in onActivityResult,
                                // so only this warning remains on screen.
                                Utils.showWaringDialogPositive(SocialLoginActivity.this, getString(R.string.str_other_error));
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<GetToken> call, Throwable t) {
                        Utils.showWaringDialogPositive(SocialLoginActivity.this, t.getMessage());
                    }
                });
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Utils.showWaringDialogPositive(SocialLoginActivity.this, t.getMessage());
            }
        });

    }

    private void startHomeActivity(Contact user) {
        if (progressDialog != null) progressDialog.dismiss();

        Intent refresh = new Intent(this, HomeActivity.class);
        //finish current activity
        refresh.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // With CLEAR_TASK the task is emptied first, so HomeActivity becomes its root and back
        // from it leaves the app.
        startActivity(refresh);
    }

    public void onTermsClicked(View view) {
        // Same terms dialog as LoginActivity: read-more opens the terms URL through ACTION_VIEW,
        // and dismiss does nothing.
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
