/*
 * Dagger factory for LocationRemoteDataSource: get builds a new data source on every call, taking
 * the HttpApiService from its provider each time, and the static create method wraps a provider
 * into a factory.
 */
package com.zenrozo.eap.alert.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRemoteDataSource_Factory implements Factory<LocationRemoteDataSource> {
  private final Provider<HttpApiService> httpApiServiceProvider;

  public LocationRemoteDataSource_Factory(Provider<HttpApiService> httpApiServiceProvider) {
    this.httpApiServiceProvider = httpApiServiceProvider;
  }

  @Override
  public LocationRemoteDataSource get() {
    return new LocationRemoteDataSource(httpApiServiceProvider.get());
  }

  public static LocationRemoteDataSource_Factory create(
      Provider<HttpApiService> httpApiServiceProvider) {
    return new LocationRemoteDataSource_Factory(httpApiServiceProvider);
  }
}
