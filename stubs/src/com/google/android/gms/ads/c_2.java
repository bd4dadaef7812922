// Stand-in for Google Mobile Ads' AdRequest: carries nothing.
package com.google.android.gms.ads;

/**
 * AdRequest.
 */
public final class c_2 {

    private c_2() {
    }

    /**
     * AdRequest.Builder.
     */
    public static final class a_2 {

        /**
         * addTestDevice(String deviceId): ignored.
         */
        public a_2 b(String deviceId) {
            return this;
        }

        /**
         * build().
         */
        public c_2 a() {
            return new c_2();
        }
    }
}
