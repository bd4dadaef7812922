/*
 * Declares the REST endpoints as a Retrofit interface; each method returns an unexecuted Call
 * whose relative path is resolved against the base URL of the Retrofit instance that creates the
 * implementation. Most routes sit under api/v1/dependent, with auth at the root and feedback under
 * api/v1/carer. Path placeholders are filled from the @Path arguments, and @Body objects are
 * serialized by the configured converter.
 */
package com.zenrozo.eap.alert.data.source.remote;

import com.zenrozo.eap.alert.data.source.models.AlertSOS;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.data.source.models.Feedback;
import com.zenrozo.eap.alert.data.source.models.GetToken;
import com.zenrozo.eap.alert.data.source.models.LocationHistory;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import java.util.List;

public interface HttpApiService {
    @GET("api/v1/dependent/carers")
    Call<List<Contact>> getCarers();

    /**
     * The phone number is placed in the URL path, not in a request body.
     */
    @GET("api/v1/dependent/otp/{phone_number}")
    Call<GetToken> sendOTP(@Path("phone_number") String phone_number);

    /**
     * Posts a GetToken and expects a GetToken back, unlike login, which returns only a status.
     */
    @POST("auth")
    Call<GetToken> getToken(@Body GetToken getToken);

    /**
     * The Void return means callers get only the HTTP status.
     */
    @POST("api/v1/dependent/login")
    Call<Void> login(@Body GetToken getToken);

    @GET("api/v1/dependent/carers/{id}")
    Call<Contact> getContactById(@Path("id") String id);

    @GET("api/v1/dependent/contact_phone/{phone_number}")
    Call<Contact> getContactByPhoneNumber(@Path("phone_number") String phone_number);

    @GET("api/v1/dependent/locations")
    Call<List<LocationHistory>> getAllLocations();

    @GET("api/v1/dependent/locations/{id}")
    Call<LocationHistory> getLocationById(@Path("id") String id);

    @GET("api/v1/dependent/alerts/{alert_id}")
    Call<AlertSOS> getAlertById(@Path("alert_id") String id);

    @GET("api/v1/dependent/alerts")
    Call<List<AlertSOS>> getAlerts();

    /**
     * Shares the carers/{id} path with getContactById and assignContactAsCarer; the HTTP method
     * picks read, assign or delete.
     */
    @DELETE("api/v1/dependent/carers/{id}")
    Call<Void> removeCarer(@Path("id") String id);

    @PUT("api/v1/dependent/carers/{id}")
    Call<Contact> assignContactAsCarer(@Path("id") String id);

    @POST("api/v1/dependent/carers")
    Call<Contact> saveContact(@Body Contact contact);

    @POST("api/v1/dependent/locations")
    Call<LocationHistory> saveLocation(@Body LocationHistory locationHistory);

    @POST("api/v1/dependent/alerts")
    Call<Void> saveAlert(@Body AlertSOS alertSOS);

    /**
     * GET and PUT on the login path read and update the current user.
     */
    @GET("api/v1/dependent/login")
    Call<Contact> getCurrentUser();

    @PUT("api/v1/dependent/login")
    Call<Contact> saveCurrentUser(@Body Contact contact);

    @POST("api/v1/carer/feedback")
    Call<Feedback> sendFeedback(@Body Feedback feedback);
}
