/*
 * Dagger factory for AlertRemoteRepository: get builds a new repository on each call, taking the
 * HttpApiService from its provider at that moment, and the static create method wraps a provider
 * into a factory.
 */
package com.zenrozo.eap.alert.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertRemoteRepository_Factory implements Factory<AlertRemoteRepository> {
  private final Provider<HttpApiService> httpApiServiceProvider;

  public AlertRemoteRepository_Factory(Provider<HttpApiService> httpApiServiceProvider) {
    this.httpApiServiceProvider = httpApiServiceProvider;
  }

  @Override
  public AlertRemoteRepository get() {
    return new AlertRemoteRepository(httpApiServiceProvider.get());
  }

  public static AlertRemoteRepository_Factory create(
      Provider<HttpApiService> httpApiServiceProvider) {
    return new AlertRemoteRepository_Factory(httpApiServiceProvider);
  }
}
