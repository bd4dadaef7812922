/*
 * Declares the injection entry points that DaggerHomeComponent implements for the home screen.
 */
package com.zenrozo.eap.alert.screens.home.di;

import com.zenrozo.eap.alert.screens.home.mvp.HomeActivity;
import com.zenrozo.eap.alert.screens.sos.SOSPresenter;

@HomeScope
public interface HomeComponent {
    void inject(HomeActivity homeActivity);

    void injectUsersPresenter(SOSPresenter sOSPresenter);
}
