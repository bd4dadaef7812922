// Stand-in for Google Play services' LocationRequest.
package com.google.android.gms.location;

/**
 * The parameters of a location request. Interval and smallest displacement are passed on to
 * LocationManager; the GPS provider stands for every priority, and LocationManager has no fastest
 * interval.
 */
public class LocationRequest {

    long interval;
    long fastestInterval;
    float smallestDisplacement;
    int priority;

    /**
     * setInterval(long millis).
     */
    public LocationRequest a(long millis) {
        interval = millis;
        return this;
    }

    /**
     * setFastestInterval(long millis).
     */
    public LocationRequest b(long millis) {
        fastestInterval = millis;
        return this;
    }

    /**
     * setSmallestDisplacement(float meters).
     */
    public LocationRequest a(float meters) {
        smallestDisplacement = meters;
        return this;
    }

    /**
     * setPriority(int).
     */
    public LocationRequest a(int priority) {
        this.priority = priority;
        return this;
    }
}
