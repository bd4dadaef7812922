/*
 * Factory that asks the Retrofit provider for a Retrofit on each get() and passes it to
 * module.httpApiService. It fails with NullPointerException if the module returns null.
 * DaggerAppComponent wraps it in DoubleCheck, so there the service is built only once.
 */
package com.zenrozo.eap.alert.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.zenrozo.eap.alert.data.source.remote.HttpApiService;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class HttpServiceModule_HttpApiServiceFactory implements Factory<HttpApiService> {
  private final HttpServiceModule module;

  private final Provider<Retrofit> httpRetrofitProvider;

  public HttpServiceModule_HttpApiServiceFactory(HttpServiceModule module, Provider<Retrofit> httpRetrofitProvider) {
    this.module = module;
    this.httpRetrofitProvider = httpRetrofitProvider;
  }

  @Override
  public HttpApiService get() {
    // When not wrapped in DoubleCheck, each get() calls Retrofit's create again through the module
    // and yields a new service object.
    return Preconditions.checkNotNull(module.httpApiService(httpRetrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpServiceModule_HttpApiServiceFactory create(HttpServiceModule module, Provider<Retrofit> httpRetrofitProvider) {
    return new HttpServiceModule_HttpApiServiceFactory(module, httpRetrofitProvider);
  }

  /**
   * Takes a ready Retrofit instead of a provider, so no provider lookup happens.
   */
  public static HttpApiService proxyHttpApiService(HttpServiceModule instance, Retrofit httpRetrofit) {
    return Preconditions.checkNotNull(instance.httpApiService(httpRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
