package com.zenrozo.eap.alert.screens.carers;

import a.a_2;

import com.zenrozo.eap.alert.data.source.ContactRepository;

/**
 * Each injectMembers call takes one ContactRepository from the provider and writes it into the
 * presenter. injectContactRepository sets the field directly without a provider.
 */
public final class CarersPresenter_MembersInjector implements a_2<CarersPresenter> {
  private final javax.a.a_2<ContactRepository> contactRepositoryProvider;

  public CarersPresenter_MembersInjector(javax.a.a_2<ContactRepository> contactRepositoryProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  public static a_2<CarersPresenter> create(
      javax.a.a_2<ContactRepository> contactRepositoryProvider) {
    return new CarersPresenter_MembersInjector(contactRepositoryProvider);
  }

  @Override
  public void injectMembers(CarersPresenter instance) {
    injectContactRepository(instance, contactRepositoryProvider.get());
  }

  public static void injectContactRepository(
      CarersPresenter instance, ContactRepository contactRepository) {
    instance.contactRepository = contactRepository;
  }
}
