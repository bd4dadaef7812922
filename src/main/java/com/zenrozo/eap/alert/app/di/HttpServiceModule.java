package com.zenrozo.eap.alert.app.di;

import okhttp3.OkHttpClient;

import com.zenrozo.eap.alert.data.source.models.GetToken;
import com.zenrozo.eap.alert.data.source.remote.HttpApiService;
import com.zenrozo.eap.alert.data.source.remote.deserializer.GetTokenDeserializer;
import com.zenrozo.eap.alert.util.DateTimeConverter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.joda.time.DateTime;

/**
 * Provider methods for the shared JSON handling, its Retrofit and the HttpApiService built from that Retrofit.
 */
public class HttpServiceModule {

    @ApplicationScope
    public Gson gson() {
        GsonBuilder builder = new GsonBuilder();

        builder.excludeFieldsWithoutExposeAnnotation();

        // These converters take over handling of DateTime and GetToken values.
        builder.registerTypeAdapter(DateTime.class, new DateTimeConverter());
        builder.registerTypeAdapter(GetToken.class, new GetTokenDeserializer());

        // The pattern has no time fields, so dates handled through it keep day precision only.
        builder.setDateFormat("yyyy-MM-dd");

        return builder.create();
    }

    @ApplicationScope
    public HttpApiService httpApiService(Retrofit httpRetrofit) {
        return httpRetrofit.create(HttpApiService.class);
    }

    @ApplicationScope
    public Retrofit retrofit(OkHttpClient okHttpClient, Gson gson) {
        // Every HttpApiService endpoint resolves against this one base address.
        // The system property alert.api.baseUrl overrides it (tests point it at a local stand-in server).
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .baseUrl(System.getProperty("alert.api.baseUrl", "https://api-server.example/"))
                .build();
    }
}
