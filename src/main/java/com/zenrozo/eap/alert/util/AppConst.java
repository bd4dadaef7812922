/*
 * Holds process-wide, in-memory state for the signed-in user, the last known location, the last
 * sync time and the SMS text, all in static fields. The user and location getters load from
 * storage on first need and then return the cached value, and logout clears only the user and the
 * SMS text. Nothing here writes back to storage, so every value is lost when the process ends.
 */
package com.zenrozo.eap.alert.util;

import android.content.Context;
import android.location.Location;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.data.source.local.AppPreferences;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.data.source.models.LocationHistory;
import com.zenrozo.eap.alert.data.source.models.LocationHistory_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public class AppConst {
    private static Contact currentUser;
    private static Location mCurrentLocation;
    private static long lastTimeSyncData;
    private static String smsMessage;

    public static Contact getCurrentUser() {
        // A null result is not cached, so with no stored user every call queries again.
        if (currentUser == null)
            currentUser = Contact.getCurrentUser();
        return currentUser;
    }

    public static void setCurrentUser(Contact user) {
        AppConst.currentUser = user;
    }

    public static String getCurrentUserId() {
        if (currentUser == null)
            currentUser = Contact.getCurrentUser();
        // Callers get an empty string, not null, when no user is stored, and the phone getter
        // below does the same.
        if (currentUser == null) {
            return "";
        }
        return currentUser.id;
    }

    public static String getCurrentPhonNumber() {
        if (currentUser == null)
            currentUser = Contact.getCurrentUser();
        if (currentUser == null) {
            return "";
        }
        return currentUser.phone_number;
    }

    public static boolean isLoggedIn() {
        // A stored user without a name still counts as logged out.
        return getCurrentUser() != null && getCurrentUser().getName() != null;
    }

    public static void logout() {
        // The cached location and the last sync time survive logout.
        currentUser = null;
        smsMessage = null;
    }

    public static Location getCurrentLocation() {
        // Get the latest location from the database
        if (mCurrentLocation == null) {
            // Takes the newest row by descending _id, or converts a fresh LocationHistory when the
            // table is empty. Either result is cached, so the table is read again only while the
            // cache is null.
            LocationHistory locationHistory = SQLite.select().from(LocationHistory.class)
                    .orderBy(LocationHistory_Table._id, false)
                    .querySingle();
            if (locationHistory == null) {
                locationHistory = new LocationHistory();
            }
            mCurrentLocation = locationHistory.toLocation();
        }
        return mCurrentLocation;
    }

    public static void setCurrentLocation(Location locationProvider) {
        // Null is ignored, so this cannot clear a cached location.
        if (locationProvider != null) {
            mCurrentLocation = locationProvider;
        }
    }

    public static long getLastTimeSyncData() {
        return lastTimeSyncData;
    }

    public static void setLastTimeSyncData(long lastTimeSyncData) {
        AppConst.lastTimeSyncData = lastTimeSyncData;
    }

    public static void setSmsMessage(String text) {
        // Only sets the field, and the next getSmsMessage call with a context overwrites it from
        // preferences.
        smsMessage = text;
    }

    public static String getSmsMessage(Context context) {
        // With a context, the preference is read again on every call and falls back to
        // default_sms_content. Without one, the last cached text is returned, which is null after
        // logout or before any read.
        if (context != null) {
            AppPreferences appPreferences = new AppPreferences(context);
            smsMessage = appPreferences.getString(Constants.CONS_SMS_MESSAGE, context.getString(R.string.default_sms_content));
        }
        return smsMessage;
    }
}
