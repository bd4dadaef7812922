/*
 * Supplies Dagger with a new AlertLocalDataSource on each get(), from one shared factory instance
 * that create() returns.
 */
package com.zenrozo.eap.alert.data.source.local;

import dagger.internal.Factory;

public final class AlertLocalDataSource_Factory implements Factory<AlertLocalDataSource> {
  private static final AlertLocalDataSource_Factory INSTANCE = new AlertLocalDataSource_Factory();

  public static AlertLocalDataSource_Factory create() {
    return INSTANCE;
  }

  @Override
  public AlertLocalDataSource get() {
    return new AlertLocalDataSource();
  }
}
