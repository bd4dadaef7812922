// Stand-in for FirebaseUI's AuthUI: the sign-in intent opens the stand-in screen SignInActivity,
// which signs a user in by the phone number typed there.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.FirebaseApp;

import java.util.List;

/**
 * Like the real one it works on the default FirebaseApp, whose application context builds the
 * intent; FirebaseApp.initializeApp must have succeeded first.
 */
public final class AuthUI {

    private final Context context;

    private AuthUI(Context context) {
        this.context = context;
    }

    public static AuthUI getInstance() {
        return new AuthUI(FirebaseApp.getInstance().getApplicationContext());
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder(context);
    }

    /**
     * The stand-in screen always signs in by phone number, so the providers and the terms links
     * are accepted and not used.
     */
    public static final class SignInIntentBuilder {
        private final Context context;

        private SignInIntentBuilder(Context context) {
            this.context = context;
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            return this;
        }

        public SignInIntentBuilder setTosAndPrivacyPolicyUrls(String tosUrl, String privacyPolicyUrl) {
            return this;
        }

        /**
         * The intent that opens SignInActivity. It finishes with RESULT_OK once a user is signed
         * in, RESULT_CANCELED on back.
         */
        public Intent build() {
            return new Intent(context, SignInActivity.class);
        }
    }

    /**
     * A sign-in provider.
     */
    public static final class IdpConfig {

        private IdpConfig() {
        }

        public static final class PhoneBuilder {

            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }
}
