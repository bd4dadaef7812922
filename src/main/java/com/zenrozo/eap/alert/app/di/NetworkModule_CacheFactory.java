package com.zenrozo.eap.alert.app.di;

import a.a.b_2;

import b.c_2;

import java.io.File;

import javax.a.a_2;

/**
 * Every get() resolves the cache file first and then calls module.cache, passing a message that is
 * used if the result is null.
 */
public final class NetworkModule_CacheFactory implements b_2<c_2> {
  private final NetworkModule module;
  private final a_2<File> cacheFileProvider;

  public NetworkModule_CacheFactory(NetworkModule module, a_2<File> cacheFileProvider) {
    this.module = module;
    this.cacheFileProvider = cacheFileProvider;
  }

  @Override
  public c_2 get() {
    return proxyCache(module, cacheFileProvider.get());
  }

  public static NetworkModule_CacheFactory create(NetworkModule module, a_2<File> cacheFileProvider) {
    return new NetworkModule_CacheFactory(module, cacheFileProvider);
  }

  public static c_2 proxyCache(NetworkModule instance, File cacheFile) {
    return a.a.c_2.a(instance.cache(cacheFile), "Cannot return null from a non-@Nullable @Provides method");
  }
}
