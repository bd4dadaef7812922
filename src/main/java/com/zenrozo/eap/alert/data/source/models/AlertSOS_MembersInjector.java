package com.zenrozo.eap.alert.data.source.models;

import a.a_2;

import com.zenrozo.eap.alert.data.source.AlertRepository;
import com.zenrozo.eap.alert.data.source.ContactRepository;

/**
 * Sets the two repository fields that AlertSOS.send and sendAllGoodSms read.
 */
public final class AlertSOS_MembersInjector implements a_2<AlertSOS> {
  private final javax.a.a_2<AlertRepository> alertRepositoryProvider;
  private final javax.a.a_2<ContactRepository> contactRepositoryProvider;

  public AlertSOS_MembersInjector(
	  javax.a.a_2<AlertRepository> alertRepositoryProvider,
	  javax.a.a_2<ContactRepository> contactRepositoryProvider) {
	this.alertRepositoryProvider = alertRepositoryProvider;
	this.contactRepositoryProvider = contactRepositoryProvider;
  }

  public static a_2<AlertSOS> create(
	  javax.a.a_2<AlertRepository> alertRepositoryProvider,
	  javax.a.a_2<ContactRepository> contactRepositoryProvider) {
	return new AlertSOS_MembersInjector(alertRepositoryProvider, contactRepositoryProvider);
  }

  @Override
  public void injectMembers(AlertSOS instance) {
	// Each call takes a new value from its provider. Whether the instances are shared between
	// alerts depends on the provider's scope.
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
