// Stand-in for Firebase Auth's FirebaseAuth: there is no Firebase server, so the signed-in user
// is kept in this process. The sign-in stand-in screen (com.firebase.ui.auth.SignInActivity)
// signs a user in by phone number.
package com.google.firebase.auth;

/**
 * Holds the current user of this process.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Null when nobody is signed in.
     */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Signs in the user with this phone number (and no email).
     */
    public void signInWithPhoneNumber(String phoneNumber) {
        currentUser = new FirebaseUser(phoneNumber, null);
    }

    public void signOut() {
        currentUser = null;
    }
}
