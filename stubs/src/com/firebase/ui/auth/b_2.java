// Stand-in for FirebaseUI's AuthUI: the sign-in intent opens the stand-in screen SignInActivity,
// which signs a user in by the phone number typed there.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.FirebaseApp;

import java.util.List;

/**
 * AuthUI. Like the real one it works on the default FirebaseApp, whose application context
 * builds the intent; FirebaseApp.initializeApp must have succeeded first.
 */
public final class b_2 {

    private final Context context;

    private b_2(Context context) {
        this.context = context;
    }

    /**
     * getInstance().
     */
    public static b_2 b() {
        return new b_2(FirebaseApp.getInstance().getApplicationContext());
    }

    /**
     * createSignInIntentBuilder().
     */
    public c_2 d() {
        return new c_2(context);
    }

    /**
     * AuthUI.SignInIntentBuilder. The stand-in screen always signs in by phone number, so the
     * providers and the terms links are accepted and not used.
     */
    public static final class c_2 {
        private final Context context;

        private c_2(Context context) {
            this.context = context;
        }

        /**
         * setAvailableProviders(List&lt;IdpConfig&gt;).
         */
        public c_2 a(List<b_3> providers) {
            return this;
        }

        /**
         * setTosAndPrivacyPolicyUrls(String tosUrl, String privacyPolicyUrl).
         */
        public c_2 a(String tosUrl, String privacyPolicyUrl) {
            return this;
        }

        /**
         * build(): the intent that opens SignInActivity. It finishes with RESULT_OK once a user
         * is signed in, RESULT_CANCELED on back.
         */
        public Intent a() {
            return new Intent(context, SignInActivity.class);
        }
    }

    /**
     * AuthUI.IdpConfig: a sign-in provider.
     */
    public static final class b_3 {

        private b_3() {
        }

        /**
         * AuthUI.IdpConfig.PhoneBuilder.
         */
        public static final class c_2 {

            /**
             * build().
             */
            public b_3 b() {
                return new b_3();
            }
        }
    }
}
