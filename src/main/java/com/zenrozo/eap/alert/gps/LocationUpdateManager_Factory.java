package com.zenrozo.eap.alert.gps;

import a.a.b_2;

import android.content.Context;

import com.zenrozo.eap.alert.data.source.LocationRepository;

import javax.a.a_2;

/**
 * Each get() builds a new LocationUpdateManager from the repository and context providers. Nothing
 * is cached in this class, so each call yields a separate instance.
 */
public final class LocationUpdateManager_Factory implements b_2<LocationUpdateManager> {
  private final a_2<LocationRepository> locationRepositoryProvider;
  private final a_2<Context> contextProvider;

  public LocationUpdateManager_Factory(
      a_2<LocationRepository> locationRepositoryProvider,
      a_2<Context> contextProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationUpdateManager get() {
    return new LocationUpdateManager(locationRepositoryProvider.get(), contextProvider.get());
  }

  public static LocationUpdateManager_Factory create(
      a_2<LocationRepository> locationRepositoryProvider,
      a_2<Context> contextProvider) {
    return new LocationUpdateManager_Factory(locationRepositoryProvider, contextProvider);
  }
}
