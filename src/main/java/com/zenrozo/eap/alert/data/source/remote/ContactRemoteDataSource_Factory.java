/*
 * Dagger factory for ContactRemoteDataSource: get builds a new data source on every call, taking
 * the HttpApiService from its provider each time, and the static create method wraps a provider
 * into a factory.
 */
package com.zenrozo.eap.alert.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactRemoteDataSource_Factory implements Factory<ContactRemoteDataSource> {
  private final Provider<HttpApiService> httpApiServiceProvider;

  public ContactRemoteDataSource_Factory(Provider<HttpApiService> httpApiServiceProvider) {
    this.httpApiServiceProvider = httpApiServiceProvider;
  }

  @Override
  public ContactRemoteDataSource get() {
    return new ContactRemoteDataSource(httpApiServiceProvider.get());
  }

  public static ContactRemoteDataSource_Factory create(
      Provider<HttpApiService> httpApiServiceProvider) {
    return new ContactRemoteDataSource_Factory(httpApiServiceProvider);
  }
}
