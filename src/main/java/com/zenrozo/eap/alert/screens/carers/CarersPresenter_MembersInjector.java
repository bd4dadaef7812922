/*
 * Writes CarersPresenter's contactRepository field, which has package access. injectMembers takes
 * a value from the provider on each call and passes it to the static injectContactRepository,
 * which can also be called with an existing repository. create is a static shortcut for the
 * constructor.
 */
package com.zenrozo.eap.alert.screens.carers;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.zenrozo.eap.alert.data.source.ContactRepository;

public final class CarersPresenter_MembersInjector implements MembersInjector<CarersPresenter> {
  private final Provider<ContactRepository> contactRepositoryProvider;

  public CarersPresenter_MembersInjector(Provider<ContactRepository> contactRepositoryProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  public static MembersInjector<CarersPresenter> create(
      Provider<ContactRepository> contactRepositoryProvider) {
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
