/*
 * Dagger Factory for the OkHttpClient that holds one provider for each client part and asks all
 * three on every get before calling NetworkModule.okHttpClient.
 */
package com.zenrozo.eap.alert.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import javax.inject.Provider;

public final class NetworkModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  /**
   * Provider of the TokenInterceptor, which okHttpClient adds after the logging interceptor.
   */
  private final Provider<TokenInterceptor> interceptorProvider;
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
  private final Provider<Cache> cacheProvider;

  public NetworkModule_OkHttpClientFactory(
      NetworkModule module,
      Provider<TokenInterceptor> interceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are asked in the order token interceptor, logging interceptor, cache; the order in
    // which the client runs the interceptors is set by the builder calls in okHttpClient, not by
    // this argument order.
    return proxyOkHttpClient(module, interceptorProvider.get(), loggingInterceptorProvider.get(), cacheProvider.get());
  }

  public static NetworkModule_OkHttpClientFactory create(NetworkModule module,
      Provider<TokenInterceptor> interceptorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Cache> cacheProvider) {
    return new NetworkModule_OkHttpClientFactory(module, interceptorProvider, loggingInterceptorProvider, cacheProvider);
  }

  public static OkHttpClient proxyOkHttpClient(NetworkModule instance, TokenInterceptor interceptor,
      HttpLoggingInterceptor loggingInterceptor, Cache cache) {
    // Static entry for callers that already hold all three parts; a null client throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.okHttpClient(interceptor, loggingInterceptor, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
