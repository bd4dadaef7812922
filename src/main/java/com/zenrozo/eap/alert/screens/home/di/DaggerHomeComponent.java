/*
 * Builds the home screen's dependency graph from an AppComponent and injects it into HomeActivity.
 * Builder collects the required AppComponent, build() hands it to the private constructor, and
 * inject() fills the activity's three repository fields. Each repository is assembled from a new
 * local data source plus a remote data source that wraps the HTTP API service from the app
 * component. Nothing is cached, so every injection creates fresh repository and data source
 * objects.
 */
package com.zenrozo.eap.alert.screens.home.di;

import dagger.internal.Preconditions;

import com.zenrozo.eap.alert.app.di.AppComponent;
import com.zenrozo.eap.alert.data.source.AlertRepository;
import com.zenrozo.eap.alert.data.source.ContactRepository;
import com.zenrozo.eap.alert.data.source.LocationRepository;
import com.zenrozo.eap.alert.data.source.local.AlertLocalDataSource;
import com.zenrozo.eap.alert.data.source.local.ContactLocalDataSource;
import com.zenrozo.eap.alert.data.source.local.LocationLocalDataSource;
import com.zenrozo.eap.alert.data.source.remote.AlertRemoteRepository;
import com.zenrozo.eap.alert.data.source.remote.ContactRemoteDataSource;
import com.zenrozo.eap.alert.data.source.remote.LocationRemoteDataSource;
import com.zenrozo.eap.alert.screens.home.mvp.HomeActivity;
import com.zenrozo.eap.alert.screens.home.mvp.HomeActivity_MembersInjector;
import com.zenrozo.eap.alert.screens.sos.SOSPresenter;

public final class DaggerHomeComponent implements HomeComponent {
    /**
     * Set once in initialize, and each remote data source reads the HTTP API service from it.
     * Builder.build guarantees it is non-null before any getter can run.
     */
    private AppComponent appComponent;

    private DaggerHomeComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * checkNotNull throws a NullPointerException with this message if the app component returns
     * null for the API service, so the failure happens while injecting.
     */
    private AlertRemoteRepository getAlertRemoteRepository() {
        return new AlertRemoteRepository(Preconditions.checkNotNull(appComponent.getHttpApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    private AlertRepository getAlertRepository() {
        // Here the argument order is local then remote, while ContactRepository takes remote then
        // local, so keep each constructor's own order when editing.
        return new AlertRepository(new AlertLocalDataSource(), getAlertRemoteRepository());
    }

    private ContactRemoteDataSource getContactRemoteDataSource() {
        return new ContactRemoteDataSource(Preconditions.checkNotNull(appComponent.getHttpApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    private ContactRepository getContactRepository() {
        return new ContactRepository(getContactRemoteDataSource(), new ContactLocalDataSource());
    }

    private LocationRemoteDataSource getLocationRemoteDataSource() {
        return new LocationRemoteDataSource(Preconditions.checkNotNull(appComponent.getHttpApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    private LocationRepository getLocationRepository() {
        return new LocationRepository(new LocationLocalDataSource(), getLocationRemoteDataSource());
    }

    private void initialize(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    /**
     * Fields are filled in the order contact, alert, location. Each getter call builds new
     * objects, so the three repositories share no data source created here.
     */
    private HomeActivity injectHomeActivity(HomeActivity homeActivity) {
        HomeActivity_MembersInjector.injectContactRepository(homeActivity, getContactRepository());
        HomeActivity_MembersInjector.injectAlertRepository(homeActivity, getAlertRepository());
        HomeActivity_MembersInjector.injectLocationRepository(homeActivity, getLocationRepository());
        return homeActivity;
    }

    @Override
    public void inject(HomeActivity homeActivity) {
        injectHomeActivity(homeActivity);
    }

    @Override
    public void injectUsersPresenter(SOSPresenter sOSPresenter) {
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Fails fast with an IllegalStateException naming AppComponent when appComponent(...) was
         * never called. appComponent() itself already rejects null through checkNotNull.
         */
        public HomeComponent build() {
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerHomeComponent(this);
        }

        /**
         * Accepts a HomeModule so that builder calls passing one still compile. The argument is
         * null-checked and then dropped, because the component reads nothing from it.
         */
        @Deprecated
        public Builder homeModule(HomeModule homeModule) {
            Preconditions.checkNotNull(homeModule);
            return this;
        }
    }
}
