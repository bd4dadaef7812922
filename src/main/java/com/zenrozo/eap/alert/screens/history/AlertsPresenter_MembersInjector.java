/*
 * Fills the alertRepository field of an AlertsPresenter from a provider. injectMembers asks the
 * provider for a repository on each call and passes it to the static setter, which writes the
 * package-visible field directly.
 */
package com.zenrozo.eap.alert.screens.history;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.zenrozo.eap.alert.data.source.AlertRepository;

public final class AlertsPresenter_MembersInjector implements MembersInjector<AlertsPresenter> {
  private final Provider<AlertRepository> alertRepositoryProvider;

  public AlertsPresenter_MembersInjector(Provider<AlertRepository> alertRepositoryProvider) {
    this.alertRepositoryProvider = alertRepositoryProvider;
  }

  public static MembersInjector<AlertsPresenter> create(
      Provider<AlertRepository> alertRepositoryProvider) {
    return new AlertsPresenter_MembersInjector(alertRepositoryProvider);
  }

  @Override
  public void injectMembers(AlertsPresenter instance) {
    injectAlertRepository(instance, alertRepositoryProvider.get());
  }

  /**
   * Static, so a repository can be set on a presenter without an injector instance.
   */
  public static void injectAlertRepository(AlertsPresenter instance,
      AlertRepository alertRepository) {
    instance.alertRepository = alertRepository;
  }
}
