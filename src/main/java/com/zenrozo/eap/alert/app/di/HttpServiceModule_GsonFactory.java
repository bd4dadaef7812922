package com.zenrozo.eap.alert.app.di;

import a.a.b_2;
import a.a.c_2;

import com.google.a.f;

/**
 * module.gson() builds a new g on every call, so each get() returns a fresh f unless the caller
 * caches it.
 */
public final class HttpServiceModule_GsonFactory implements b_2<f> {
  private final HttpServiceModule module;

  public HttpServiceModule_GsonFactory(HttpServiceModule module) {
    this.module = module;
  }

  @Override
  public f get() {
    return c_2.a(module.gson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpServiceModule_GsonFactory create(HttpServiceModule module) {
    return new HttpServiceModule_GsonFactory(module);
  }

  /**
   * Same as get(), but for a module instance passed in directly.
   */
  public static f proxyGson(HttpServiceModule instance) {
    return c_2.a(instance.gson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
