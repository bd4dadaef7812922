/*
 * A Dagger members injector for FeedbackActivity. Each injectMembers call asks the provider for a
 * SettingsRemoteRepository and writes it into the activity's package-private field through the
 * static helper. This is why the class lives in the activity's package.
 */
package com.zenrozo.eap.alert.screens.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.zenrozo.eap.alert.data.source.remote.SettingsRemoteRepository;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<SettingsRemoteRepository> settingsRemoteRepositoryProvider;

  public FeedbackActivity_MembersInjector(
      Provider<SettingsRemoteRepository> settingsRemoteRepositoryProvider) {
    this.settingsRemoteRepositoryProvider = settingsRemoteRepositoryProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<SettingsRemoteRepository> settingsRemoteRepositoryProvider) {
    return new FeedbackActivity_MembersInjector(settingsRemoteRepositoryProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // Whether each call gets a new repository or a shared one depends on how the provider is
    // scoped.
    injectSettingsRemoteRepository(instance, settingsRemoteRepositoryProvider.get());
  }

  public static void injectSettingsRemoteRepository(FeedbackActivity instance,
      SettingsRemoteRepository settingsRemoteRepository) {
    instance.settingsRemoteRepository = settingsRemoteRepository;
  }
}
