/*
 * Injection contract for the app. getHttpApiService hands out the shared API service. Each inject
 * overload fills the dependency fields of one kind of activity, presenter, service or model
 * object, so callers must pass an existing instance before using those fields.
 */
package com.zenrozo.eap.alert.app.di;

import com.zenrozo.eap.alert.data.source.models.AlertSOS;
import com.zenrozo.eap.alert.data.source.remote.HttpApiService;
import com.zenrozo.eap.alert.gps.LocationService;
import com.zenrozo.eap.alert.screens.carers.CarersPresenter;
import com.zenrozo.eap.alert.screens.history.AlertsPresenter;
import com.zenrozo.eap.alert.screens.home.mvp.HomeActivity;
import com.zenrozo.eap.alert.screens.login.LoginActivity;
import com.zenrozo.eap.alert.screens.login.SocialLoginActivity;
import com.zenrozo.eap.alert.screens.login.VerifyPhoneActivity;
import com.zenrozo.eap.alert.screens.profile.ContactDetailBaseActivity;
import com.zenrozo.eap.alert.screens.profile.CreateNewContactActivity;
import com.zenrozo.eap.alert.screens.settings.FeedbackActivity;

@ApplicationScope
public interface AppComponent {
    HttpApiService getHttpApiService();

    /**
     * Java picks the overload from the argument's static type at the call site.
     */
    void inject(VerifyPhoneActivity activity);
    void inject(LoginActivity activity);
    void inject(SocialLoginActivity activity);
    void inject(AlertsPresenter presenter);
    void inject(CarersPresenter presenter);
    void inject(HomeActivity activity);
    void inject(LocationService service);
    void inject(AlertSOS alertSOS);
    void inject(ContactDetailBaseActivity activity);
    void inject(CreateNewContactActivity createNewContactActivity);
    void inject(FeedbackActivity feedbackActivity);
}
