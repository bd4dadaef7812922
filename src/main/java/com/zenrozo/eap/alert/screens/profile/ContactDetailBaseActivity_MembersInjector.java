/*
 * Dagger injector that, on each injectMembers call, takes one ContactRepository from its provider
 * and stores it in the contactRepository field of the given ContactDetailBaseActivity.
 */
package com.zenrozo.eap.alert.screens.profile;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.zenrozo.eap.alert.data.source.ContactRepository;

/**
 * Injects contactRepository into ContactDetailBaseActivity; its subclasses get it through the
 * base's own inject call.
 */
public final class ContactDetailBaseActivity_MembersInjector implements MembersInjector<ContactDetailBaseActivity> {
  private final Provider<ContactRepository> contactRepositoryProvider;

  public ContactDetailBaseActivity_MembersInjector(Provider<ContactRepository> contactRepositoryProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  public static MembersInjector<ContactDetailBaseActivity> create(
      Provider<ContactRepository> contactRepositoryProvider) {
    return new ContactDetailBaseActivity_MembersInjector(contactRepositoryProvider);
  }

  @Override
  public void injectMembers(ContactDetailBaseActivity instance) {
    // Only this base class's field is set, whatever subclass instance is passed in.
    injectContactRepository(instance, contactRepositoryProvider.get());
  }

  /**
   * Static, so a ready repository can be injected without a provider; it works only within the
   * activity's package.
   */
  public static void injectContactRepository(ContactDetailBaseActivity instance,
      ContactRepository contactRepository) {
    instance.contactRepository = contactRepository;
  }
}
