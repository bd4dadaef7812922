/*
 * Sets HomeActivity's three repository fields by direct assignment. DaggerHomeComponent calls only
 * the static inject methods and passes in freshly built repositories. The instance form holds one
 * Provider per repository, and injectMembers calls each provider once, in the order contact,
 * alert, location. Direct assignment needs the fields to stay non-private and this class to stay
 * in HomeActivity's package.
 */
package com.zenrozo.eap.alert.screens.home.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.zenrozo.eap.alert.data.source.AlertRepository;
import com.zenrozo.eap.alert.data.source.ContactRepository;
import com.zenrozo.eap.alert.data.source.LocationRepository;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
    private final Provider<AlertRepository> alertRepositoryProvider;
    private final Provider<ContactRepository> contactRepositoryProvider;
    private final Provider<LocationRepository> locationRepositoryProvider;

    /**
     * The parameter order is contact, alert, location, which differs from the field declaration
     * order; create passes the arguments through unchanged.
     */
    public HomeActivity_MembersInjector(Provider<ContactRepository> contactRepositoryProvider, Provider<AlertRepository> alertRepositoryProvider, Provider<LocationRepository> locationRepositoryProvider) {
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.alertRepositoryProvider = alertRepositoryProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
    }

    public static MembersInjector<HomeActivity> create(Provider<ContactRepository> contactRepositoryProvider, Provider<AlertRepository> alertRepositoryProvider, Provider<LocationRepository> locationRepositoryProvider) {
        return new HomeActivity_MembersInjector(contactRepositoryProvider, alertRepositoryProvider, locationRepositoryProvider);
    }

    public static void injectAlertRepository(HomeActivity homeActivity, AlertRepository alertRepository) {
        homeActivity.alertRepository = alertRepository;
    }

    public static void injectContactRepository(HomeActivity homeActivity, ContactRepository contactRepository) {
        homeActivity.contactRepository = contactRepository;
    }

    public static void injectLocationRepository(HomeActivity homeActivity, LocationRepository locationRepository) {
        homeActivity.locationRepository = locationRepository;
    }

    @Override
    public void injectMembers(HomeActivity homeActivity) {
        injectContactRepository(homeActivity, this.contactRepositoryProvider.get());
        injectAlertRepository(homeActivity, this.alertRepositoryProvider.get());
        injectLocationRepository(homeActivity, this.locationRepositoryProvider.get());
    }
}
