package com.zenrozo.eap.alert.app.di;

import a.a.b_2;
import a.a.c_2;

import b.x;

import com.google.a.f;

import d.m;

import javax.a.a_2;

/**
 * Both dependencies are fetched from their providers on every get(), and module.retrofit builds a
 * new m each time.
 */
public final class HttpServiceModule_RetrofitFactory implements b_2<m> {
  private final HttpServiceModule module;

  private final a_2<x> okHttpClientProvider;

  private final a_2<f> gsonProvider;

  public HttpServiceModule_RetrofitFactory(HttpServiceModule module, a_2<x> okHttpClientProvider, a_2<f> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public m get() {
    // The message states that module.retrofit must not return null.
    return c_2.a(module.retrofit(okHttpClientProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpServiceModule_RetrofitFactory create(HttpServiceModule module, a_2<x> okHttpClientProvider, a_2<f> gsonProvider) {
    return new HttpServiceModule_RetrofitFactory(module, okHttpClientProvider, gsonProvider);
  }

  /**
   * Takes ready arguments instead of providers, so no provider lookup happens.
   */
  public static m proxyRetrofit(HttpServiceModule instance, x okHttpClient, f gson) {
    return c_2.a(instance.retrofit(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
