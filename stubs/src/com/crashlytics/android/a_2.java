// Stand-in for Crashlytics: a Fabric kit whose calls do nothing.
package com.crashlytics.android;

/**
 * Crashlytics.
 */
public class a_2 extends io.a.a.a.i {

    /**
     * setUserIdentifier(String): does nothing.
     */
    public static void a(String identifier) {
    }

    /**
     * setUserName(String): does nothing.
     */
    public static void b(String name) {
    }

    /**
     * setUserEmail(String): does nothing.
     */
    public static void c(String email) {
    }
}
