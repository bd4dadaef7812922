// Stand-in for Crashlytics: a Fabric kit whose calls do nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    /**
     * Does nothing.
     */
    public static void setUserIdentifier(String identifier) {
    }

    /**
     * Does nothing.
     */
    public static void setUserName(String name) {
    }

    /**
     * Does nothing.
     */
    public static void setUserEmail(String email) {
    }
}
