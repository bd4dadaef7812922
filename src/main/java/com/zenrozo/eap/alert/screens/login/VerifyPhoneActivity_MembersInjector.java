/*
 * Dagger members injector for VerifyPhoneActivity: create or the constructor keeps one provider
 * per dependency, and injectMembers takes a value from each and writes it into the activity's
 * package-private fields through the static inject methods, which the component can also call
 * directly.
 */
package com.zenrozo.eap.alert.screens.login;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.zenrozo.eap.alert.data.source.ContactRepository;
import com.zenrozo.eap.alert.data.source.remote.HttpApiService;

/**
 * Injects contactRepository and httpApiService into VerifyPhoneActivity. The providers are asked
 * again on every injectMembers call.
 */
public final class VerifyPhoneActivity_MembersInjector implements MembersInjector<VerifyPhoneActivity> {
  private final Provider<ContactRepository> contactRepositoryProvider;

  private final Provider<HttpApiService> httpApiServiceProvider;

  public VerifyPhoneActivity_MembersInjector(Provider<ContactRepository> contactRepositoryProvider,
      Provider<HttpApiService> httpApiServiceProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.httpApiServiceProvider = httpApiServiceProvider;
  }

  /**
   * Same as calling the constructor, but typed as the MembersInjector interface the component
   * stores.
   */
  public static MembersInjector<VerifyPhoneActivity> create(
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<HttpApiService> httpApiServiceProvider) {
    return new VerifyPhoneActivity_MembersInjector(contactRepositoryProvider, httpApiServiceProvider);
  }

  @Override
  public void injectMembers(VerifyPhoneActivity instance) {
    // The repository is set first; if the HTTP service provider then throws, contactRepository is
    // already set and httpApiService stays unchanged.
    injectContactRepository(instance, contactRepositoryProvider.get());
    injectHttpApiService(instance, httpApiServiceProvider.get());
  }

  /**
   * Writes the field directly, which works only because this class sits in the activity's package;
   * no provider is involved.
   */
  public static void injectContactRepository(VerifyPhoneActivity instance,
      ContactRepository contactRepository) {
    instance.contactRepository = contactRepository;
  }

  public static void injectHttpApiService(VerifyPhoneActivity instance,
      HttpApiService httpApiService) {
    instance.httpApiService = httpApiService;
  }
}
