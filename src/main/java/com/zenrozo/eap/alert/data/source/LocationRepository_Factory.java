/*
 * Builds LocationRepository instances for Dagger from two providers, one for the local location
 * source and one for the remote one. Each get call draws from both providers and constructs a new
 * repository, so this factory keeps no repository instance. The static create method only wraps
 * the constructor.
 */
package com.zenrozo.eap.alert.data.source;

import dagger.internal.Factory;

import com.zenrozo.eap.alert.data.source.local.LocationLocalDataSource;
import com.zenrozo.eap.alert.data.source.remote.LocationRemoteDataSource;

import javax.inject.Provider;

public final class LocationRepository_Factory implements Factory<LocationRepository> {
  private final Provider<LocationLocalDataSource> locationLocalDataSourceProvider;
  private final Provider<LocationRemoteDataSource> locationRemoteDataSourceProvider;

  public LocationRepository_Factory(
      Provider<LocationLocalDataSource> locationLocalDataSourceProvider,
      Provider<LocationRemoteDataSource> locationRemoteDataSourceProvider) {
    this.locationLocalDataSourceProvider = locationLocalDataSourceProvider;
    this.locationRemoteDataSourceProvider = locationRemoteDataSourceProvider;
  }

  @Override
  public LocationRepository get() {
    // The local source is passed first, matching the LocationRepository constructor. This is the
    // reverse of the order ContactRepository_Factory uses for its sources.
    return new LocationRepository(
        locationLocalDataSourceProvider.get(), locationRemoteDataSourceProvider.get());
  }

  public static LocationRepository_Factory create(
      Provider<LocationLocalDataSource> locationLocalDataSourceProvider,
      Provider<LocationRemoteDataSource> locationRemoteDataSourceProvider) {
    return new LocationRepository_Factory(
        locationLocalDataSourceProvider, locationRemoteDataSourceProvider);
  }
}
