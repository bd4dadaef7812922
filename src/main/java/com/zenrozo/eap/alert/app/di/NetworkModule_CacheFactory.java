/*
 * Dagger Factory that hands out the Cache from NetworkModule.cache, feeding it the directory from
 * cacheFileProvider.
 */
package com.zenrozo.eap.alert.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

import java.io.File;

import javax.inject.Provider;

public final class NetworkModule_CacheFactory implements Factory<Cache> {
  private final NetworkModule module;
  private final Provider<File> cacheFileProvider;

  public NetworkModule_CacheFactory(NetworkModule module, Provider<File> cacheFileProvider) {
    this.module = module;
    this.cacheFileProvider = cacheFileProvider;
  }

  @Override
  public Cache get() {
    // Nothing is kept between calls, so each get asks the provider and the module again.
    return proxyCache(module, cacheFileProvider.get());
  }

  public static NetworkModule_CacheFactory create(NetworkModule module, Provider<File> cacheFileProvider) {
    return new NetworkModule_CacheFactory(module, cacheFileProvider);
  }

  public static Cache proxyCache(NetworkModule instance, File cacheFile) {
    // A null from the module throws a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.cache(cacheFile), "Cannot return null from a non-@Nullable @Provides method");
  }
}
