/*
 * Dagger factory for SettingsRemoteRepository: get builds a new repository on every call, taking
 * the HttpApiService from its provider each time, and the static create method wraps a provider
 * into a factory.
 */
package com.zenrozo.eap.alert.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsRemoteRepository_Factory
    implements Factory<SettingsRemoteRepository> {
  private final Provider<HttpApiService> httpApiServiceProvider;

  public SettingsRemoteRepository_Factory(Provider<HttpApiService> httpApiServiceProvider) {
    this.httpApiServiceProvider = httpApiServiceProvider;
  }

  @Override
  public SettingsRemoteRepository get() {
    return new SettingsRemoteRepository(httpApiServiceProvider.get());
  }

  public static SettingsRemoteRepository_Factory create(
      Provider<HttpApiService> httpApiServiceProvider) {
    return new SettingsRemoteRepository_Factory(httpApiServiceProvider);
  }
}
