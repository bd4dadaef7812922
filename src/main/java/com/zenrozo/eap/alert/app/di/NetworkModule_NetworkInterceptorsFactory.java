package com.zenrozo.eap.alert.app.di;

import a.a.b_2;
import a.a.c_2;

import android.content.Context;

import javax.a.a_2;

/**
 * The context is read from contextProvider on each get(). That context is captured by the
 * TokenManager and the TokenInterceptor built in networkInterceptors, which both keep it.
 */
public final class NetworkModule_NetworkInterceptorsFactory implements b_2<TokenInterceptor> {
  private final NetworkModule module;
  private final a_2<Context> contextProvider;

  public NetworkModule_NetworkInterceptorsFactory(NetworkModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenInterceptor get() {
    return proxyNetworkInterceptors(module, contextProvider.get());
  }

  public static NetworkModule_NetworkInterceptorsFactory create(NetworkModule module, a_2<Context> contextProvider) {
    return new NetworkModule_NetworkInterceptorsFactory(module, contextProvider);
  }

  public static TokenInterceptor proxyNetworkInterceptors(NetworkModule instance, Context context) {
    return c_2.a(instance.networkInterceptors(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
