package com.zenrozo.eap.alert.gps;

import a.a_2;

/**
 * Each injectMembers call takes one value from the provider and writes it into
 * LocationService.locationUpdateManager. injectLocationUpdateManager sets the field directly
 * without a provider.
 */
public final class LocationService_MembersInjector implements a_2<LocationService> {
  private final javax.a.a_2<LocationUpdateManager> locationUpdateManagerProvider;

  public LocationService_MembersInjector(
      javax.a.a_2<LocationUpdateManager> locationUpdateManagerProvider) {
    this.locationUpdateManagerProvider = locationUpdateManagerProvider;
  }

  public static a_2<LocationService> create(
      javax.a.a_2<LocationUpdateManager> locationUpdateManagerProvider) {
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
