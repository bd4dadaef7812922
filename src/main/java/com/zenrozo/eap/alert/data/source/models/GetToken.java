/*
 * Holds the login credentials to send and the access token received in reply, as a Gson-mapped
 * object. The two-argument constructor fills only username and password. access_token stays null
 * until Gson fills it from a response or setAccess_token is called. Serializable lets the object
 * be passed where Java serialization is required.
 */
package com.zenrozo.eap.alert.data.source.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetToken implements Serializable{
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("access_token")
    @Expose
    private String access_token;

    /**
     * No args constructor for use in serialization
     *
     */
    public GetToken() {
    }

    /**
     * Leaves access_token null; the no-argument constructor is the one Gson can use.
     */
    public GetToken(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /**
     *
     * @return
     *     The accessToken
     */
    @SerializedName("access_token")
    public String getAccess_token() {
        return access_token;
    }

    /**
     *
     * @param access_token
     *     The accessToken
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
    /**
     *
     * @return
     *     The password
     */
    @SerializedName("password")
    public String getPassword() {
        return password;
    }

    /**
     *
     * @param password
     *     The password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     *
     * @return
     *     The username
     */
    @SerializedName("username")
    public String getUsername() {
        return username;
    }

    /**
     *
     * @param username
     *     The username
     */
    public void setUsername(String username) {
        this.username = username;
    }

}
