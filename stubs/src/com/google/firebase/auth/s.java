// Stand-in for Firebase Auth's FirebaseUser.
package com.google.firebase.auth;

/**
 * FirebaseUser.
 */
public class s {

    private final String phoneNumber;
    private final String email;

    s(String phoneNumber, String email) {
        this.phoneNumber = phoneNumber;
        this.email = email;
    }

    /**
     * getEmail(): may be null.
     */
    public String i() {
        return email;
    }

    /**
     * getPhoneNumber(): may be null.
     */
    public String j() {
        return phoneNumber;
    }
}
