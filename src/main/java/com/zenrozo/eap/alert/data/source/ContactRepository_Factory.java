/*
 * Builds ContactRepository instances for Dagger from two providers, one for the remote contact
 * source and one for the local one. Each get call asks both providers and constructs a new
 * repository, so this factory keeps no repository. Whether the sources themselves are shared
 * depends on the providers.
 */
package com.zenrozo.eap.alert.data.source;

import dagger.internal.Factory;

import com.zenrozo.eap.alert.data.source.local.ContactLocalDataSource;
import com.zenrozo.eap.alert.data.source.remote.ContactRemoteDataSource;

import javax.inject.Provider;

public final class ContactRepository_Factory implements Factory<ContactRepository> {
  private final Provider<ContactRemoteDataSource> usersRemoteDataSourceProvider;
  private final Provider<ContactLocalDataSource> usersLocalDataSourceProvider;

  public ContactRepository_Factory(
      Provider<ContactRemoteDataSource> usersRemoteDataSourceProvider,
      Provider<ContactLocalDataSource> usersLocalDataSourceProvider) {
    this.usersRemoteDataSourceProvider = usersRemoteDataSourceProvider;
    this.usersLocalDataSourceProvider = usersLocalDataSourceProvider;
  }

  @Override
  public ContactRepository get() {
    // Arguments are passed remote first, matching the ContactRepository constructor's parameter
    // order.
    return new ContactRepository(
        usersRemoteDataSourceProvider.get(), usersLocalDataSourceProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static ContactRepository_Factory create(
      Provider<ContactRemoteDataSource> usersRemoteDataSourceProvider,
      Provider<ContactLocalDataSource> usersLocalDataSourceProvider) {
    return new ContactRepository_Factory(
        usersRemoteDataSourceProvider, usersLocalDataSourceProvider);
  }
}
