/*
 * Empty class with no members, only null-checked by DaggerHomeComponent.Builder.homeModule.
 */
package com.zenrozo.eap.alert.screens.home.di;

public class HomeModule {
}
