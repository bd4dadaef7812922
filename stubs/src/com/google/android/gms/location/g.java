// Stand-in for Google Play services' LocationSettingsRequest: the caller builds one and never
// uses it, so the builder keeps nothing.
package com.google.android.gms.location;

/**
 * LocationSettingsRequest.
 */
public final class g {

    private g() {
    }

    /**
     * LocationSettingsRequest.Builder.
     */
    public static final class a_2 {

        /**
         * addLocationRequest(LocationRequest).
         */
        public a_2 a(LocationRequest request) {
            return this;
        }
    }
}
