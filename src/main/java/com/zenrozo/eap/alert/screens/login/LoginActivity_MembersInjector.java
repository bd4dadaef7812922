/*
 * Supplies LoginActivity's httpApiService field from a Provider. injectMembers calls get() once
 * per injection and writes the result directly into the package-private field, so that field
 * cannot be private. The static injectHttpApiService performs the same assignment without a
 * Provider.
 */
package com.zenrozo.eap.alert.screens.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.zenrozo.eap.alert.data.source.remote.HttpApiService;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<HttpApiService> httpApiServiceProvider;

  public LoginActivity_MembersInjector(Provider<HttpApiService> httpApiServiceProvider) {
    this.httpApiServiceProvider = httpApiServiceProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<HttpApiService> httpApiServiceProvider) {
    return new LoginActivity_MembersInjector(httpApiServiceProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectHttpApiService(instance, httpApiServiceProvider.get());
  }

  public static void injectHttpApiService(LoginActivity instance,
      HttpApiService httpApiService) {
    instance.httpApiService = httpApiService;
  }
}
