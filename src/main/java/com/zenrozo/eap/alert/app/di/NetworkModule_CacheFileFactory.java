/*
 * Dagger Factory that hands out the cache directory File from NetworkModule.cacheFile, using a
 * Context taken from contextProvider.
 */
package com.zenrozo.eap.alert.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import java.io.File;

import javax.inject.Provider;

public final class NetworkModule_CacheFileFactory implements Factory<File> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;

  public NetworkModule_CacheFileFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // No result is kept; every get fetches a Context and calls the module anew.
    return proxyCacheFile(module, contextProvider.get());
  }

  public static NetworkModule_CacheFileFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_CacheFileFactory(module, contextProvider);
  }

  public static File proxyCacheFile(NetworkModule instance, Context context) {
    // Static path for callers that already hold a Context; a null File throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.cacheFile(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
