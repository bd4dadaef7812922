/*
 * Holds a person known to the app, either the current user or a saved contact such as a carer, as
 * a DBFlow row and a Gson-mapped object. The row flagged isCurrentUser stands for the current
 * user. getCurrentUser queries for that row and also pushes the result into AppConst, so code that
 * reads AppConst sees the latest query. Name fallbacks depend on use: getDisplayName prefers
 * displayName, while getSMSName prefers name. equals compares a fixed set of profile fields and
 * ignores id.
 */
package com.zenrozo.eap.alert.data.source.models;

import com.zenrozo.eap.alert.util.AppConst;
import com.zenrozo.eap.alert.util.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import org.joda.time.DateTime;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

public class Contact extends BaseModel implements Serializable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("name")
    public String name;

    /**
     * Kept as text here, unlike the DateTime created_at of AlertSOS; both constructors that set it
     * use DateTime.now().toString().
     */
    @Expose
    @SerializedName("created_at")
    public String created_at;

    @Expose
    @SerializedName("gender")
    @SuppressWarnings("unused")
    public String gender;

    @Expose
    @SerializedName("email")
    public String email;

    /**
     * Private; only the copy constructor and setAge change it, so the long constructor leaves it
     * at 0.
     */
    @Expose
    @SerializedName("age")
    @SuppressWarnings("unused")
    private int age;

    @Expose
    @SerializedName("created_by")
    @SuppressWarnings("unused")
    public String created_by;

    @Expose
    @SerializedName("medical_condition")
    @SuppressWarnings("unused")
    public String medical_condition;

    @Expose
    @SerializedName("homebase_lat")
    public double homebase_lat;

    @Expose
    @SerializedName("homebase_long")
    public double homebase_long;

    @Expose
    @SerializedName("phone_number")
    public String phone_number;

    @Expose
    @SerializedName("address")
    public String address;

    @Expose
    @SerializedName("is_paid")
    public boolean is_paid;

    @Expose
    @SerializedName("is_activate")
    @SuppressWarnings("unused")
    public boolean is_activate;

    /**
     * Has no Gson annotations; getDisplayName tries it first, but getSMSName uses it only when
     * name is null or empty.
     */
    public String displayName; // Used to display in ui

    // This field use for determine this's current user or just a saved contact
    private boolean isCurrentUser;

    @Expose
    @SerializedName("has_owner")
    @SuppressWarnings("unused")
    public boolean has_owner;

    /**
     * Copies each of the 17 fields declared here, id and isCurrentUser included, so the copy
     * points at the same row id and compares equal to its source. A null argument throws
     * NullPointerException.
     */
    public Contact(Contact user) {
        this.id = user.id;
        this.name = user.name;
        this.gender = user.gender;
        this.email = user.email;
        this.created_at = user.created_at;
        this.age = user.age;
        this.created_by = user.created_by;
        this.medical_condition = user.medical_condition;
        this.homebase_lat = user.homebase_lat;
        this.homebase_long = user.homebase_long;
        this.phone_number = user.phone_number;
        this.address = user.address;
        this.is_paid = user.is_paid;
        this.is_activate = user.is_activate;
        this.displayName = user.displayName;
        this.isCurrentUser = user.isCurrentUser;
        this.has_owner = user.has_owner;
    }

    /**
     * Defaults: new random id, paid and active, not the current user, no owner. created_at is the
     * text of DateTime.now().
     */
    public Contact() {
        this.id = UUID.randomUUID().toString();
        this.is_paid = true;
        this.is_activate = true;
        this.created_at = DateTime.now().toString();
        this.isCurrentUser = false;
        this.has_owner = false;
    }

    /**
     * Sets created_at to now and starts the contact active, not the current user and without an
     * owner; age stays 0 and displayName stays null.
     */
    public Contact(String id, String name, String gender, Date date_of_birth,
                   String email, String created_by, String medical_condition,
                   double homebase_lat, double homebase_long,
                   String phone_number, String address, boolean is_paid) {
        this.id = id;
        this.name = name;
        this.gender = gender;
        this.created_at = DateTime.now().toString();
        this.email = email;
        this.medical_condition = medical_condition;
        this.homebase_lat = homebase_lat;
        this.homebase_long = homebase_long;
        this.phone_number = phone_number;
        this.address = address;
        this.is_paid = is_paid;
        this.created_by = created_by;
        this.is_activate = true;
        this.isCurrentUser = false;
        this.has_owner = false;
    }

    /**
     * Returns one row flagged isCurrentUser, or null when none is flagged, and passes that same
     * result, even null, to AppConst.setCurrentUser. Each call runs a fresh query.
     */
    public static Contact getCurrentUser() {
        Contact currentUser = SQLite.select()
                .from(Contact.class)
                .where(Contact_Table.isCurrentUser.eq(true))
                .querySingle();
        AppConst.setCurrentUser(currentUser);
        return currentUser;
    }

    /**
     * Compares phone, email, name, address, gender and medical condition through
     * Utils.compareStrings, plus is_paid, age and is_activate. id, created_at, created_by, the
     * coordinates, displayName and the owner and current-user flags are ignored, so two rows with
     * different ids can be equal.
     */
    @Override
    public boolean equals(Object o) {
        if(!(o instanceof Contact)) return false;
        Contact carer = (Contact) o;
        return
                (Utils.compareStrings(this.phone_number, carer.phone_number) &&
                Utils.compareStrings(this.email, carer.email) &&
                Utils.compareStrings(this.name, carer.name) &&
                Utils.compareStrings(this.address, carer.address) &&
                Utils.compareStrings(this.gender, carer.gender) &&
                Utils.compareStrings(this.medical_condition, carer.medical_condition) &&
                this.is_paid == carer.is_paid &&
                this.age == carer.age &&
                this.is_activate == carer.is_activate);
    }
    public String getAddress() {
        return address;
    }

    public int getAge() {
        return age;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCreated_by() {
        return created_by;
    }

    /**
     * A non-empty displayName wins, then name, then "Unknown". For example, displayName "" with
     * name "Ann" gives "Ann", and both null gives "Unknown".
     */
    public String getDisplayName() {
        return (displayName != null && !displayName.isEmpty()? displayName :
                (name != null? name : "Unknown"));
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public double getHomebase_lat() {
        return homebase_lat;
    }

    public double getHomebase_long() {
        return homebase_long;
    }

    public String getId() {
        return id;
    }

    public String getMedical_condition() {
        return medical_condition;
    }

    public String getName() {
        return name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    /**
     * A non-empty name wins, then displayName even if empty, then "Mike". For example, name ""
     * with displayName null gives "Mike", and name null with displayName "" gives "".
     */
    public String getSMSName() {
        return (name != null && !name.isEmpty()? name : (
                displayName != null ? displayName : "Mike"));
    }

    public boolean has_owner() {
        return has_owner;
    }


    /**
     * Although it has the getter's name, this sets the flag and does the same as setCurrentUser.
     */
    public void isCurrentUser(boolean isCurrentUser) {
        this.isCurrentUser = isCurrentUser;
    }

    public boolean isCurrentUser() {
        return isCurrentUser;
    }

    /**
     * True only for the current-user contact whose name, phone number and address are all
     * non-null; empty strings still pass.
     */
    public boolean isCurrentUserEnoughInfo() {
        return isCurrentUser() &&
                getName() != null &&
                getPhone_number() != null &&
                getAddress() != null;
    }

    public boolean isIs_activate() {
        return is_activate;
    }

    public boolean isIs_paid() {
        return is_paid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setCurrentUser(boolean currentUser) {
        isCurrentUser = currentUser;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHas_owner(boolean has_owner) {
        this.has_owner = has_owner;
    }

    public void setHomebase_lat(double homebase_lat) {
        this.homebase_lat = homebase_lat;
    }

    public void setHomebase_long(double homebase_long) {
        this.homebase_long = homebase_long;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_activate(boolean is_activate) {
        this.is_activate = is_activate;
    }

    public void setIs_paid(boolean is_paid) {
        this.is_paid = is_paid;
    }

    public void setMedical_condition(String medical_condition) {
        this.medical_condition = medical_condition;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    /**
     * Leaves out created_at, age, created_by, medical_condition, is_activate, has_owner and the
     * current-user flag.
     */
    @Override
    public String toString() {
        return "Contact: " + this.id + " - " + this.name + " - " + this.displayName
        + " - " + this.phone_number + " - " + this.gender + " - " + this.email
        + " - " + this.homebase_lat + " - " + this.homebase_long + " - " + this.address + " - " + this.is_paid;
    }
}
