/*
 * Builds a new LocationUpdateManager on each get call. It takes the repository and context from
 * their providers at that moment, not when the factory is created, so two get calls give two
 * managers with separate location clients. create is a static shortcut for the constructor.
 */
package com.zenrozo.eap.alert.gps;

import dagger.internal.Factory;

import android.content.Context;

import com.zenrozo.eap.alert.data.source.LocationRepository;

import javax.inject.Provider;

public final class LocationUpdateManager_Factory implements Factory<LocationUpdateManager> {
  private final Provider<LocationRepository> locationRepositoryProvider;
  private final Provider<Context> contextProvider;

  public LocationUpdateManager_Factory(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Context> contextProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationUpdateManager get() {
    return new LocationUpdateManager(locationRepositoryProvider.get(), contextProvider.get());
  }

  public static LocationUpdateManager_Factory create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Context> contextProvider) {
    return new LocationUpdateManager_Factory(locationRepositoryProvider, contextProvider);
  }
}
