package com.zenrozo.eap.alert.app.di;

import a.a.b_2;
import a.a.c_2;

import android.content.Context;

import java.io.File;

import javax.a.a_2;

/**
 * Every get() takes the context from contextProvider, then calls module.cacheFile. The result is
 * checked together with the given message, because a null File is not allowed.
 */
public final class NetworkModule_CacheFileFactory implements b_2<File> {
  private final NetworkModule module;
  private final a_2<Context> contextProvider;

  public NetworkModule_CacheFileFactory(NetworkModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return proxyCacheFile(module, contextProvider.get());
  }

  public static NetworkModule_CacheFileFactory create(NetworkModule module, a_2<Context> contextProvider) {
    return new NetworkModule_CacheFileFactory(module, contextProvider);
  }

  public static File proxyCacheFile(NetworkModule instance, Context context) {
    return c_2.a(instance.cacheFile(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
