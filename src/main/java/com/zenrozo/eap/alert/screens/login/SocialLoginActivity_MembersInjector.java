/*
 * Fills SocialLoginActivity's two injected fields, httpApiService and contactRepository, from
 * their Providers. injectMembers asks each Provider once per call, in that order, and assigns the
 * results directly to the package-private fields. Each static inject method performs one
 * assignment on its own, and create is a factory equivalent to the constructor. No null check is
 * made, so a Provider returning null leaves its field null.
 */
package com.zenrozo.eap.alert.screens.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.zenrozo.eap.alert.data.source.ContactRepository;
import com.zenrozo.eap.alert.data.source.remote.HttpApiService;

public final class SocialLoginActivity_MembersInjector implements MembersInjector<SocialLoginActivity> {
  private final Provider<HttpApiService> httpApiServiceProvider;

  private final Provider<ContactRepository> contactRepositoryProvider;

  public SocialLoginActivity_MembersInjector(
      Provider<HttpApiService> httpApiServiceProvider,
      Provider<ContactRepository> contactRepositoryProvider) {
    this.httpApiServiceProvider = httpApiServiceProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  public static MembersInjector<SocialLoginActivity> create(
      Provider<HttpApiService> httpApiServiceProvider,
      Provider<ContactRepository> contactRepositoryProvider) {
    return new SocialLoginActivity_MembersInjector(httpApiServiceProvider, contactRepositoryProvider);
  }

  @Override
  public void injectMembers(SocialLoginActivity instance) {
    injectHttpApiService(instance, httpApiServiceProvider.get());
    injectContactRepository(instance, contactRepositoryProvider.get());
  }

  public static void injectHttpApiService(SocialLoginActivity instance,
      HttpApiService httpApiService) {
    instance.httpApiService = httpApiService;
  }

  public static void injectContactRepository(SocialLoginActivity instance,
      ContactRepository contactRepository) {
    instance.contactRepository = contactRepository;
  }
}
