/*
 * Supplies the module's context through the Factory interface for DaggerAppComponent, which wraps
 * it in DoubleCheck. get throws NullPointerException with the given message if the module returns
 * null.
 */
package com.zenrozo.eap.alert.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

public final class ApplicationContextModule_ContextFactory implements Factory<Context> {
  private final ApplicationContextModule module;

  public ApplicationContextModule_ContextFactory(ApplicationContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.context(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationContextModule_ContextFactory create(ApplicationContextModule module) {
    return new ApplicationContextModule_ContextFactory(module);
  }

  /**
   * Static form for callers that hold a module instance but no factory; it applies the same null
   * check.
   */
  public static Context proxyContext(ApplicationContextModule instance) {
    return Preconditions.checkNotNull(instance.context(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
