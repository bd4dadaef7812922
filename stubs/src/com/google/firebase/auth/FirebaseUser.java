// Stand-in for Firebase Auth's FirebaseUser.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String phoneNumber;
    private final String email;

    FirebaseUser(String phoneNumber, String email) {
        this.phoneNumber = phoneNumber;
        this.email = email;
    }

    /**
     * May be null.
     */
    public String getEmail() {
        return email;
    }

    /**
     * May be null.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }
}
