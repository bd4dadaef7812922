/*
 * Wraps the app's default SharedPreferences with typed getters and putters, and also stores a
 * GetToken object as JSON text. Every write uses commit(), which writes synchronously on the
 * calling thread. Most writes catch and print any exception rather than passing it on. Reads
 * return the caller's default when the key is missing.
 */
package com.zenrozo.eap.alert.data.source.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenrozo.eap.alert.data.source.models.GetToken;
import com.google.gson.Gson;

/**
 * App Shared Prefrences
 */

public class AppPreferences {


    /**
     * Holds the default preferences of the given Context, so every instance built in the same app
     * reads and writes one shared store.
     */
    private SharedPreferences sharedPreferences;

    public AppPreferences(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }


    public void deleteAll() {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // clear() removes every key, including the stored token.
            editor.clear();
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * The platform getter takes a primitive, so a null default unboxes and throws
     * NullPointerException. A key holding another type throws ClassCastException.
     */
    public Boolean getBoolean(String key, Boolean defaultValue) throws ClassCastException {
        return (sharedPreferences.getBoolean(key, defaultValue));
    }

    /**
     * The token is kept as one string under "getToken" and rebuilt through Gson, so this key must
     * match the one used in putGetToken.
     */
    public GetToken getGetTokenObject() {
        // Gson turns the stored JSON text back into a GetToken. Stored text that is not valid JSON
        // makes fromJson throw.
        String strToken = sharedPreferences.getString("getToken", "");
        return new Gson().fromJson(strToken, GetToken.class);
    }


    /**
     * As with getBoolean, the default must not be null, because it is unboxed to int.
     */
    public Integer getInt(String key, Integer value) throws ClassCastException {
        return sharedPreferences.getInt(key, value);
    }


    public Long getLong(String key, Long value) throws ClassCastException {
        return sharedPreferences.getLong(key, value);
    }


    /**
     * A null default is allowed here, because getString takes an object and returns it when the
     * key is missing.
     */
    public String getString(String key, String value) throws ClassCastException {
        return sharedPreferences.getString(key, value);
    }

    public void putBoolean(String key, Boolean value) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(key, value);
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void putGetToken(GetToken getToken) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The whole object is serialised with Gson. This write is not wrapped in try, so an
        // exception reaches the caller.
        String strToken = new Gson().toJson(getToken);
        editor.putString("getToken", strToken);
        editor.commit();
    }


    public void putInt(String key, Integer value) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, value);
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void putLong(String key, Long value) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(key, value);
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void putString(String key, String value) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removing a key that is absent leaves the store unchanged.
     */
    public void remove(String key) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove(key);
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
