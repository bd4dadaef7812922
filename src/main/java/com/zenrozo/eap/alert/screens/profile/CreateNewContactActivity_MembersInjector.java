/*
 * Sets the contactRepository field of a CreateNewContactActivity from a Provider. injectMembers
 * takes one repository from the provider on each call and assigns it through
 * injectContactRepository. create wraps a provider in a new injector. Because the field is written
 * directly, it must be visible inside this package.
 */
package com.zenrozo.eap.alert.screens.profile;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.zenrozo.eap.alert.data.source.ContactRepository;

public final class CreateNewContactActivity_MembersInjector implements MembersInjector<CreateNewContactActivity> {
  private final Provider<ContactRepository> contactRepositoryProvider;

  public CreateNewContactActivity_MembersInjector(Provider<ContactRepository> contactRepositoryProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public void injectMembers(CreateNewContactActivity instance) {
    injectContactRepository(instance, contactRepositoryProvider.get());
  }

  public static MembersInjector<CreateNewContactActivity> create(Provider<ContactRepository> contactRepositoryProvider) {
    return new CreateNewContactActivity_MembersInjector(contactRepositoryProvider);
  }

  public static void injectContactRepository(CreateNewContactActivity instance, ContactRepository contactRepository) {
    instance.contactRepository = contactRepository;
  }
}
