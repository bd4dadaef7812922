// Stand-in for Google Play services' LocationCallback.
package com.google.android.gms.location;

/**
 * LocationCallback: receives each fix a FusedLocationProviderClient request delivers.
 */
public abstract class d_2 {

    public void onLocationResult(LocationResult result) {
    }
}
