package com.zenrozo.eap.alert.data.source.models;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import java.io.Serializable;

/**
 * Carries username, password and access_token. Values are stored as given, with no check for null
 * or empty.
 */
public class GetToken implements Serializable{
    @c_2(a = "username")
    @a_2
    private String username;
    @c_2(a = "password")
    @a_2
    private String password;
    @c_2(a = "access_token")
    @a_2
    private String access_token;

    /**
     * No args constructor for use in serialization
     *
     */
    public GetToken() {
    }

    /**
     * access_token stays null here until setAccess_token is called or the object is filled by
     * deserialization.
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
    @c_2(a = "access_token")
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
    @c_2(a = "password")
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
    @c_2(a = "username")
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
