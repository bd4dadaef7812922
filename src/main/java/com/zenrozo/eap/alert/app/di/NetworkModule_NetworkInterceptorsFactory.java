/*
 * Dagger Factory for the TokenInterceptor: get passes a Context from contextProvider to
 * NetworkModule.networkInterceptors, and that one Context ends up in both the interceptor and its
 * token manager.
 */
package com.zenrozo.eap.alert.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

public final class NetworkModule_NetworkInterceptorsFactory implements Factory<TokenInterceptor> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;

  public NetworkModule_NetworkInterceptorsFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenInterceptor get() {
    // Each call builds a new TokenInterceptor with a new token manager; what instances share is
    // the token stored in preferences.
    return proxyNetworkInterceptors(module, contextProvider.get());
  }

  public static NetworkModule_NetworkInterceptorsFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_NetworkInterceptorsFactory(module, contextProvider);
  }

  public static TokenInterceptor proxyNetworkInterceptors(NetworkModule instance, Context context) {
    return Preconditions.checkNotNull(instance.networkInterceptors(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
