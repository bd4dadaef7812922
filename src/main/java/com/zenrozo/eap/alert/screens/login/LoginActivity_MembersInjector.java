package com.zenrozo.eap.alert.screens.login;

import a.a_2;

import com.zenrozo.eap.alert.data.source.remote.HttpApiService;

/**
 * Injects httpApiService into LoginActivity. The provider is asked again on every injectMembers
 * call, so whether instances are shared is up to the provider.
 */
public final class LoginActivity_MembersInjector implements a_2<LoginActivity> {
  private final javax.a.a_2<HttpApiService> httpApiServiceProvider;

  public LoginActivity_MembersInjector(javax.a.a_2<HttpApiService> httpApiServiceProvider) {
    this.httpApiServiceProvider = httpApiServiceProvider;
  }

  public static a_2<LoginActivity> create(
      javax.a.a_2<HttpApiService> httpApiServiceProvider) {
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
