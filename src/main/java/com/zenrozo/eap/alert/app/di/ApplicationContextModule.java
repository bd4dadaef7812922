/*
 * Holds the application context taken from whatever context is passed in, so an Activity given
 * here is not kept referenced.
 */
package com.zenrozo.eap.alert.app.di;

import android.content.Context;

public class ApplicationContextModule {
    private final Context context;

    public ApplicationContextModule(Context context) {
        this.context = context.getApplicationContext();
    }

    @ApplicationScope
    public Context context() {
        return context;
    }
}
