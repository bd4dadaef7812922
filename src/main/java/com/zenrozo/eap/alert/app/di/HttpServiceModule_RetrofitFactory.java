/*
 * Factory that produces a Retrofit by passing the OkHttpClient and Gson from its providers to
 * module.retrofit, rejecting a null result with NullPointerException. DaggerAppComponent wraps
 * this factory in DoubleCheck and hands the result to the HttpApiService factory, so one Retrofit
 * serves the whole component.
 */
package com.zenrozo.eap.alert.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Both dependencies are fetched from their providers on every get(), and module.retrofit builds a
 * new Retrofit each time.
 */
public final class HttpServiceModule_RetrofitFactory implements Factory<Retrofit> {
  private final HttpServiceModule module;

  /**
   * Providers are held rather than their values, so nothing is built until get() is called.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public HttpServiceModule_RetrofitFactory(HttpServiceModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(module.retrofit(okHttpClientProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpServiceModule_RetrofitFactory create(HttpServiceModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new HttpServiceModule_RetrofitFactory(module, okHttpClientProvider, gsonProvider);
  }

  /**
   * Static form taking ready dependencies, for callers that already hold an OkHttpClient and a
   * Gson; it applies the same null check.
   */
  public static Retrofit proxyRetrofit(HttpServiceModule instance, OkHttpClient okHttpClient, Gson gson) {
    return Preconditions.checkNotNull(instance.retrofit(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
