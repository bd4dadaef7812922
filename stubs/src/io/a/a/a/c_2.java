// Stand-in for Fabric: starting kits does nothing.
package io.a.a.a;

import android.content.Context;

/**
 * Fabric.
 */
public final class c_2 {

    private c_2() {
    }

    /**
     * with(Context, Kit...): does nothing.
     */
    public static void a(Context context, i... kits) {
    }
}
