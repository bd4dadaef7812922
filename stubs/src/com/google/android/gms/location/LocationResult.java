// Stand-in for Google Play services' LocationResult.
package com.google.android.gms.location;

import android.location.Location;

/**
 * One delivered fix.
 */
public final class LocationResult {

    private final Location location;

    LocationResult(Location location) {
        this.location = location;
    }

    public Location getLastLocation() {
        return location;
    }
}
