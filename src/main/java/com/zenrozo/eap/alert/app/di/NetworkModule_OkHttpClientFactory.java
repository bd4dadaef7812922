package com.zenrozo.eap.alert.app.di;

import a.a.b_2;

import b.c_2;
import b.x;

import javax.a.a_2;

/**
 * The three providers are resolved on every get(), in the order token interceptor, logging
 * interceptor, cache. This order differs from the order in which okHttpClient adds them to the
 * builder.
 */
public final class NetworkModule_OkHttpClientFactory implements b_2<x> {
  private final NetworkModule module;
  private final a_2<TokenInterceptor> interceptorProvider;
  private final a_2<b.b.a_2> loggingInterceptorProvider;
  private final a_2<c_2> cacheProvider;

  public NetworkModule_OkHttpClientFactory(
      NetworkModule module,
      a_2<TokenInterceptor> interceptorProvider,
      a_2<b.b.a_2> loggingInterceptorProvider,
      a_2<c_2> cacheProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public x get() {
    return proxyOkHttpClient(module, interceptorProvider.get(), loggingInterceptorProvider.get(), cacheProvider.get());
  }

  public static NetworkModule_OkHttpClientFactory create(NetworkModule module,
      a_2<TokenInterceptor> interceptorProvider, a_2<b.b.a_2> loggingInterceptorProvider,
      a_2<c_2> cacheProvider) {
    return new NetworkModule_OkHttpClientFactory(module, interceptorProvider, loggingInterceptorProvider, cacheProvider);
  }

  /**
   * The argument order here is interceptor, loggingInterceptor, cache, matching the signature of
   * NetworkModule.okHttpClient.
   */
  public static x proxyOkHttpClient(NetworkModule instance, TokenInterceptor interceptor,
      b.b.a_2 loggingInterceptor, c_2 cache) {
    return a.a.c_2.a(instance.okHttpClient(interceptor, loggingInterceptor, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
