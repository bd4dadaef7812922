package com.zenrozo.eap.alert.views.typefacehelper;

import android.app.Application;

/**
 * Holds the application for the app's lifetime. The resources ship no custom font, so views keep
 * their default typeface.
 */
public class TypefaceHelper {

    private static Application application;

    public static void initialize(Application app) {
        application = app;
    }

    public static void destroy() {
        application = null;
    }
}
