package com.zenrozo.eap.alert.data.source;

import a.a.b_2;

import com.zenrozo.eap.alert.data.source.local.AlertLocalDataSource;
import com.zenrozo.eap.alert.data.source.remote.AlertRemoteRepository;

import javax.a.a_2;

/**
 * Each get() builds a new AlertRepository from fresh values of both providers. The arguments are
 * passed as local then remote, matching the AlertRepository constructor.
 */
public final class AlertRepository_Factory implements b_2<AlertRepository> {
  private final a_2<AlertLocalDataSource> alertLocalDataSourceProvider;

  private final a_2<AlertRemoteRepository> alertRemoteRepositoryProvider;

  public AlertRepository_Factory(
      a_2<AlertLocalDataSource> alertLocalDataSourceProvider,
      a_2<AlertRemoteRepository> alertRemoteRepositoryProvider) {
    this.alertLocalDataSourceProvider = alertLocalDataSourceProvider;
    this.alertRemoteRepositoryProvider = alertRemoteRepositoryProvider;
  }

  @Override
  public AlertRepository get() {
    return new AlertRepository(
        alertLocalDataSourceProvider.get(), alertRemoteRepositoryProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static AlertRepository_Factory create(
      a_2<AlertLocalDataSource> alertLocalDataSourceProvider,
      a_2<AlertRemoteRepository> alertRemoteRepositoryProvider) {
    return new AlertRepository_Factory(
        alertLocalDataSourceProvider, alertRemoteRepositoryProvider);
  }
}
