/*
 * Writes LocationService's locationUpdateManager field, which has package access, so this class
 * sits in the same package. injectMembers takes a value from the provider on each call and passes
 * it to the static setter. That setter can also be called directly with an existing manager.
 */
package com.zenrozo.eap.alert.gps;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationService_MembersInjector implements MembersInjector<LocationService> {
  private final Provider<LocationUpdateManager> locationUpdateManagerProvider;

  public LocationService_MembersInjector(
      Provider<LocationUpdateManager> locationUpdateManagerProvider) {
    this.locationUpdateManagerProvider = locationUpdateManagerProvider;
  }

  public static MembersInjector<LocationService> create(
      Provider<LocationUpdateManager> locationUpdateManagerProvider) {
    return new LocationService_MembersInjector(locationUpdateManagerProvider);
  }

  @Override
  public void injectMembers(LocationService instance) {
    injectLocationUpdateManager(instance, locationUpdateManagerProvider.get());
  }

  public static void injectLocationUpdateManager(
      LocationService instance, LocationUpdateManager locationUpdateManager) {
    instance.locationUpdateManager = locationUpdateManager;
  }
}
