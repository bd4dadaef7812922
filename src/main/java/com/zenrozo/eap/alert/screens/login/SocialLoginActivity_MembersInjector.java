package com.zenrozo.eap.alert.screens.login;

import a.a_2;

import com.zenrozo.eap.alert.data.source.ContactRepository;
import com.zenrozo.eap.alert.data.source.remote.HttpApiService;

/**
 * Supplies httpApiService and contactRepository to SocialLoginActivity. Both are used inside
 * getSessionToken's callbacks, so both must be set before sign-in returns.
 */
public final class SocialLoginActivity_MembersInjector implements a_2<SocialLoginActivity> {
  private final javax.a.a_2<HttpApiService> httpApiServiceProvider;

  private final javax.a.a_2<ContactRepository> contactRepositoryProvider;

  public SocialLoginActivity_MembersInjector(
      javax.a.a_2<HttpApiService> httpApiServiceProvider,
      javax.a.a_2<ContactRepository> contactRepositoryProvider) {
    this.httpApiServiceProvider = httpApiServiceProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  public static a_2<SocialLoginActivity> create(
      javax.a.a_2<HttpApiService> httpApiServiceProvider,
      javax.a.a_2<ContactRepository> contactRepositoryProvider) {
    return new SocialLoginActivity_MembersInjector(httpApiServiceProvider, contactRepositoryProvider);
  }

  @Override
  public void injectMembers(SocialLoginActivity instance) {
    // Each call asks the providers again; whether the same instances come back is up to the
    // providers.
    injectHttpApiService(instance, httpApiServiceProvider.get());
    injectContactRepository(instance, contactRepositoryProvider.get());
  }

  /**
   * Static setters let a field be assigned directly without going through a provider.
   */
  public static void injectHttpApiService(SocialLoginActivity instance,
      HttpApiService httpApiService) {
    instance.httpApiService = httpApiService;
  }

  public static void injectContactRepository(SocialLoginActivity instance,
      ContactRepository contactRepository) {
    instance.contactRepository = contactRepository;
  }
}
