package com.zenrozo.eap.alert.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

/**
 * module.gson() builds a new GsonBuilder on every call, so each get() returns a fresh Gson unless the caller
 * caches it.
 */
public final class HttpServiceModule_GsonFactory implements Factory<Gson> {
  private final HttpServiceModule module;

  public HttpServiceModule_GsonFactory(HttpServiceModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(module.gson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpServiceModule_GsonFactory create(HttpServiceModule module) {
    return new HttpServiceModule_GsonFactory(module);
  }

  /**
   * Same as get(), but for a module instance passed in directly.
   */
  public static Gson proxyGson(HttpServiceModule instance) {
    return Preconditions.checkNotNull(instance.gson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
