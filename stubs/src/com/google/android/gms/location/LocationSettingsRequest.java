// Stand-in for Google Play services' LocationSettingsRequest: the caller builds one and never
// uses it, so the builder keeps nothing.
package com.google.android.gms.location;

public final class LocationSettingsRequest {

    private LocationSettingsRequest() {
    }

    public static final class Builder {

        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }
    }
}
