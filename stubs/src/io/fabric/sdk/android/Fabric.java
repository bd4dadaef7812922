// Stand-in for Fabric: starting kits does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    /**
     * Does nothing.
     */
    public static void with(Context context, Kit... kits) {
    }
}
