/*
 * Dagger Factory that builds a new AlertRepository on every get, taking its local and remote
 * sources from the two providers; it keeps no instance between calls.
 */
package com.zenrozo.eap.alert.data.source;

import dagger.internal.Factory;

import com.zenrozo.eap.alert.data.source.local.AlertLocalDataSource;
import com.zenrozo.eap.alert.data.source.remote.AlertRemoteRepository;

import javax.inject.Provider;

public final class AlertRepository_Factory implements Factory<AlertRepository> {
  private final Provider<AlertLocalDataSource> alertLocalDataSourceProvider;

  private final Provider<AlertRemoteRepository> alertRemoteRepositoryProvider;

  public AlertRepository_Factory(
      Provider<AlertLocalDataSource> alertLocalDataSourceProvider,
      Provider<AlertRemoteRepository> alertRemoteRepositoryProvider) {
    this.alertLocalDataSourceProvider = alertLocalDataSourceProvider;
    this.alertRemoteRepositoryProvider = alertRemoteRepositoryProvider;
  }

  @Override
  public AlertRepository get() {
    // Providers are asked local first, then remote, matching the order of the constructor's
    // parameters.
    return new AlertRepository(
        alertLocalDataSourceProvider.get(), alertRemoteRepositoryProvider.get());
  }

  public static AlertRepository_Factory create(
      Provider<AlertLocalDataSource> alertLocalDataSourceProvider,
      Provider<AlertRemoteRepository> alertRemoteRepositoryProvider) {
    // create does the same as the constructor; both just store the providers without calling them.
    return new AlertRepository_Factory(
        alertLocalDataSourceProvider, alertRemoteRepositoryProvider);
  }
}
