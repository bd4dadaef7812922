// Stand-in for Google Play services' LocationServices: the fused location client hands on to
// Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

/**
 * LocationServices.
 */
public final class f {

    /**
     * API, passed to GoogleApiClient.Builder.addApi.
     */
    public static final Api a = new Api();

    private f() {
    }

    /**
     * getFusedLocationProviderClient(Context).
     */
    public static b_2 a(Context context) {
        return new b_2(context);
    }
}
