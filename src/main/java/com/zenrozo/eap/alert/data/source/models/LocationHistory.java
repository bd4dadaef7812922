/*
 * Records one location sample: coordinates, speed, creation time and a flag for whether it has
 * been sent online. It is stored through LocationHistory_Table. Every constructor stamps the
 * current time and a random UUID, so even the no-argument form used by the table's newInstance
 * starts with values that loadFromCursor then overwrites.
 */
package com.zenrozo.eap.alert.data.source.models;

import android.location.Location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import org.joda.time.DateTime;

import java.util.UUID;

/**
 * This class handle latitude + longitude information. It is responsible for
 * location data representation, conversion to Location, created at in string.
 */
public class LocationHistory extends BaseModel {
    /**
     * Local row key set from the database autoincrement. It has no Gson annotations, so it is left
     * out when only exposed fields are serialized.
     */
    public int _id;

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("created_at")
    @Expose
    public String created_at;

    @SerializedName("latitude")
    @Expose
    public double latitude;

    /**
     * Sent in JSON as longitude, while the field and table column keep the longtitude spelling.
     */
    @SerializedName("longitude")
    @Expose
    public double longtitude;

    @SerializedName("speed")
    @Expose
    public double speed;

    @SerializedName("save_online")
    @Expose
    public boolean save_online;

    public LocationHistory() {
        this(0, 0);
    }

    public LocationHistory(double latitude, double longtitude) {
        this(latitude,longtitude, 0);

    }

    public LocationHistory(double latitude, double longtitude, double speed) {
        this.latitude = latitude;
        this.longtitude = longtitude;

        this.created_at = DateTime.now().toString();

        this.id = UUID.randomUUID().toString();
        this.speed = speed;
        this.save_online = false;
    }


    public String getCreatedAtInString() {
        return this.created_at;
    }

    public Location toLocation() {
        // Uses an empty provider name and copies only latitude and longitude, so speed and time
        // stay unset on the Location.
        Location result = new Location("");
        result.setLatitude(this.latitude);
        result.setLongitude(this.longtitude);

        return result;
    }

    @Override
    public String toString() {
        return id + " - " + this.latitude + "," + this.longtitude + " at " + this.getCreatedAtInString() + " -speed- " + this.speed + " -online- " + this.save_online;
    }
}
