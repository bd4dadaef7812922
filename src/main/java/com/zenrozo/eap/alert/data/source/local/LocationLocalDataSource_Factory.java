/*
 * Supplies Dagger with a new LocationLocalDataSource on each get(), from one shared factory
 * instance that create() returns.
 */
package com.zenrozo.eap.alert.data.source.local;

import dagger.internal.Factory;

public final class LocationLocalDataSource_Factory implements Factory<LocationLocalDataSource> {
  private static final LocationLocalDataSource_Factory INSTANCE = new LocationLocalDataSource_Factory();

  public static LocationLocalDataSource_Factory create() {
    return INSTANCE;
  }

  @Override
  public LocationLocalDataSource get() {
    return new LocationLocalDataSource();
  }
}
