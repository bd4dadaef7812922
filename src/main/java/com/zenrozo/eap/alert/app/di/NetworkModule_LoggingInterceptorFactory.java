package com.zenrozo.eap.alert.app.di;

import a.a.b_2;
import a.a.c_2;

import b.b.a_2;

/**
 * Needs no dependencies. Every get() calls module.loggingInterceptor again, so a new instance is
 * built unless something outside this factory caches it.
 */
public final class NetworkModule_LoggingInterceptorFactory implements b_2<a_2> {
  private final NetworkModule module;

  public NetworkModule_LoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public a_2 get() {
    return proxyLoggingInterceptor(module);
  }

  public static NetworkModule_LoggingInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_LoggingInterceptorFactory(module);
  }

  public static a_2 proxyLoggingInterceptor(NetworkModule instance) {
    return c_2.a(instance.loggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
