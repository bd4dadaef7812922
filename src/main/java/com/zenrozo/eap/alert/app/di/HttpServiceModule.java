package com.zenrozo.eap.alert.app.di;

import b.x;

import com.zenrozo.eap.alert.data.source.models.GetToken;
import com.zenrozo.eap.alert.data.source.remote.HttpApiService;
import com.zenrozo.eap.alert.data.source.remote.deserializer.GetTokenDeserializer;
import com.zenrozo.eap.alert.util.DateTimeConverter;
import com.google.a.f;
import com.google.a.g;

import d.a.a.a_2;
import d.m;

import org.a.a.b_2;

/**
 * Provider methods for the shared JSON handling, its m and the HttpApiService built from that m.
 */
public class HttpServiceModule {

    @ApplicationScope
    public f gson() {
        g builder = new g();

        builder.a();

        // These converters take over handling of b_2 and GetToken values.
        builder.a(b_2.class, new DateTimeConverter());
        builder.a(GetToken.class, new GetTokenDeserializer());

        // The pattern has no time fields, so dates handled through it keep day precision only.
        builder.a("yyyy-MM-dd");

        return builder.b();
    }

    @ApplicationScope
    public HttpApiService httpApiService(m httpRetrofit) {
        return httpRetrofit.a(HttpApiService.class);
    }

    @ApplicationScope
    public m retrofit(x okHttpClient, f gson) {
        // Every HttpApiService endpoint resolves against this one base address.
        return new m.a_2()
                .a(a_2.a(gson))
                .a(okHttpClient)
                .a("https://api-server.example/")
                .a();
    }
}
