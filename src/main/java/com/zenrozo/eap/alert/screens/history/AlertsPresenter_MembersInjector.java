package com.zenrozo.eap.alert.screens.history;

import a.a_2;

import com.zenrozo.eap.alert.data.source.AlertRepository;

public final class AlertsPresenter_MembersInjector implements a_2<AlertsPresenter> {
  private final javax.a.a_2<AlertRepository> alertRepositoryProvider;

  public AlertsPresenter_MembersInjector(javax.a.a_2<AlertRepository> alertRepositoryProvider) {
    this.alertRepositoryProvider = alertRepositoryProvider;
  }

  public static a_2<AlertsPresenter> create(
      javax.a.a_2<AlertRepository> alertRepositoryProvider) {
    return new AlertsPresenter_MembersInjector(alertRepositoryProvider);
  }

  @Override
  public void injectMembers(AlertsPresenter instance) {
    // A value is taken from the provider on every injection and not kept here.
    injectAlertRepository(instance, alertRepositoryProvider.get());
  }

  public static void injectAlertRepository(AlertsPresenter instance,
      AlertRepository alertRepository) {
    // Writes the field directly, so alertRepository in AlertsPresenter must stay non-private.
    instance.alertRepository = alertRepository;
  }
}
