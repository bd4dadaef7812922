package com.zenrozo.eap.alert.app.di;

import a.a.b_2;
import a.a.c_2;

import com.zenrozo.eap.alert.data.source.remote.HttpApiService;

import d.m;

import javax.a.a_2;

/**
 * Each get() first asks httpRetrofitProvider for its value, then builds the service from it.
 * Whether that value is reused depends on how the provider is wrapped.
 */
public final class HttpServiceModule_HttpApiServiceFactory implements b_2<HttpApiService> {
  private final HttpServiceModule module;

  private final a_2<m> httpRetrofitProvider;

  public HttpServiceModule_HttpApiServiceFactory(HttpServiceModule module, a_2<m> httpRetrofitProvider) {
    this.module = module;
    this.httpRetrofitProvider = httpRetrofitProvider;
  }

  @Override
  public HttpApiService get() {
    return c_2.a(module.httpApiService(httpRetrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpServiceModule_HttpApiServiceFactory create(HttpServiceModule module, a_2<m> httpRetrofitProvider) {
    return new HttpServiceModule_HttpApiServiceFactory(module, httpRetrofitProvider);
  }

  /**
   * Takes a ready m instead of a provider, so no provider lookup happens.
   */
  public static HttpApiService proxyHttpApiService(HttpServiceModule instance, m httpRetrofit) {
    return c_2.a(instance.httpApiService(httpRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
