/*
 * Sets the two repository fields of an AlertSOS from Dagger providers. injectMembers asks each
 * provider for an instance at call time and writes alertRepository, then contactRepository,
 * straight into the package-private fields, so this class has to stay in the AlertSOS package. The
 * static inject methods each set one field from a value the caller already holds.
 */
package com.zenrozo.eap.alert.data.source.models;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.zenrozo.eap.alert.data.source.AlertRepository;
import com.zenrozo.eap.alert.data.source.ContactRepository;

public final class AlertSOS_MembersInjector implements MembersInjector<AlertSOS> {
  private final Provider<AlertRepository> alertRepositoryProvider;
  private final Provider<ContactRepository> contactRepositoryProvider;

  public AlertSOS_MembersInjector(
	  Provider<AlertRepository> alertRepositoryProvider,
	  Provider<ContactRepository> contactRepositoryProvider) {
	this.alertRepositoryProvider = alertRepositoryProvider;
	this.contactRepositoryProvider = contactRepositoryProvider;
  }

  /**
   * Factory that lets the component build the injector from its two providers.
   */
  public static MembersInjector<AlertSOS> create(
	  Provider<AlertRepository> alertRepositoryProvider,
	  Provider<ContactRepository> contactRepositoryProvider) {
	return new AlertSOS_MembersInjector(alertRepositoryProvider, contactRepositoryProvider);
  }

  @Override
  public void injectMembers(AlertSOS instance) {
	injectAlertRepository(instance, alertRepositoryProvider.get());
	injectContactRepository(instance, contactRepositoryProvider.get());
  }

  public static void injectAlertRepository(
	  AlertSOS instance, AlertRepository alertRepository) {
	instance.alertRepository = alertRepository;
  }

  public static void injectContactRepository(
	  AlertSOS instance, ContactRepository contactRepository) {
	instance.contactRepository = contactRepository;
  }
}
