package com.zenrozo.eap.alert.data.source.local;

import a.a.b_2;

/**
 * create() always returns the one shared factory, while get() builds a new LocationLocalDataSource
 * on each call.
 */
public final class LocationLocalDataSource_Factory implements b_2<LocationLocalDataSource> {
  private static final LocationLocalDataSource_Factory INSTANCE = new LocationLocalDataSource_Factory();

  public static LocationLocalDataSource_Factory create() {
    return INSTANCE;
  }

  @Override
  public LocationLocalDataSource get() {
    return new LocationLocalDataSource();
  }
}
