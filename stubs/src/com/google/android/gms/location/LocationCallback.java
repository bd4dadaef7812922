// Stand-in for Google Play services' LocationCallback.
package com.google.android.gms.location;

/**
 * Receives each fix a FusedLocationProviderClient request delivers.
 */
public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
