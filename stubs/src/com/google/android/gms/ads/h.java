// Stand-in for Google Mobile Ads' MobileAds: initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * MobileAds.
 */
public final class h {

    private h() {
    }

    /**
     * initialize(Context, String appId): does nothing.
     */
    public static void a(Context context, String appId) {
    }
}
