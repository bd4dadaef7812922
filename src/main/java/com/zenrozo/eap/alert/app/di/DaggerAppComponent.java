/*
 * Implements AppComponent by wiring memoized providers into a chain that ends in one
 * HttpApiService, and by building repositories and data sources on demand for each injection.
 * initialize links the providers in dependency order. The context feeds the token interceptor and
 * the cache file, and the cache file feeds the Cache. The interceptors and cache feed
 * OkHttpClient, and OkHttpClient plus Gson feed Retrofit and then HttpApiService. Each provider is
 * wrapped in DoubleCheck, so nothing is built until first requested, and after that the same
 * instance is returned. Repositories are not memoized: each inject call creates fresh ones, all
 * sharing the single HttpApiService.
 */
package com.zenrozo.eap.alert.app.di;

import android.content.Context;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.zenrozo.eap.alert.data.source.AlertRepository;
import com.zenrozo.eap.alert.data.source.ContactRepository;
import com.zenrozo.eap.alert.data.source.LocationRepository;
import com.zenrozo.eap.alert.data.source.local.AlertLocalDataSource;
import com.zenrozo.eap.alert.data.source.local.ContactLocalDataSource;
import com.zenrozo.eap.alert.data.source.local.LocationLocalDataSource;
import com.zenrozo.eap.alert.data.source.models.AlertSOS;
import com.zenrozo.eap.alert.data.source.models.AlertSOS_MembersInjector;
import com.zenrozo.eap.alert.data.source.remote.AlertRemoteRepository;
import com.zenrozo.eap.alert.data.source.remote.ContactRemoteDataSource;
import com.zenrozo.eap.alert.data.source.remote.HttpApiService;
import com.zenrozo.eap.alert.data.source.remote.LocationRemoteDataSource;
import com.zenrozo.eap.alert.data.source.remote.SettingsRemoteRepository;
import com.zenrozo.eap.alert.gps.LocationService;
import com.zenrozo.eap.alert.gps.LocationService_MembersInjector;
import com.zenrozo.eap.alert.gps.LocationUpdateManager;
import com.zenrozo.eap.alert.screens.carers.CarersPresenter;
import com.zenrozo.eap.alert.screens.carers.CarersPresenter_MembersInjector;
import com.zenrozo.eap.alert.screens.history.AlertsPresenter;
import com.zenrozo.eap.alert.screens.history.AlertsPresenter_MembersInjector;
import com.zenrozo.eap.alert.screens.home.mvp.HomeActivity;
import com.zenrozo.eap.alert.screens.home.mvp.HomeActivity_MembersInjector;
import com.zenrozo.eap.alert.screens.login.LoginActivity;
import com.zenrozo.eap.alert.screens.login.LoginActivity_MembersInjector;
import com.zenrozo.eap.alert.screens.login.SocialLoginActivity;
import com.zenrozo.eap.alert.screens.login.SocialLoginActivity_MembersInjector;
import com.zenrozo.eap.alert.screens.login.VerifyPhoneActivity;
import com.zenrozo.eap.alert.screens.login.VerifyPhoneActivity_MembersInjector;
import com.zenrozo.eap.alert.screens.profile.ContactDetailBaseActivity;
import com.zenrozo.eap.alert.screens.profile.ContactDetailBaseActivity_MembersInjector;
import com.zenrozo.eap.alert.screens.profile.CreateNewContactActivity;
import com.zenrozo.eap.alert.screens.profile.CreateNewContactActivity_MembersInjector;
import com.zenrozo.eap.alert.screens.settings.FeedbackActivity;
import com.zenrozo.eap.alert.screens.settings.FeedbackActivity_MembersInjector;
import com.google.gson.Gson;

import retrofit2.Retrofit;

import java.io.File;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Memoized application context, shared by the token interceptor, the cache file and
   * LocationUpdateManager.
   */
  private Provider<Context> contextProvider;

  private Provider<TokenInterceptor> networkInterceptorsProvider;

  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private Provider<File> cacheFileProvider;

  private Provider<Cache> cacheProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Retrofit> retrofitProvider;

  /**
   * Last link of the chain; the remote data sources, the login activities and App all read their
   * service through this provider.
   */
  private Provider<HttpApiService> httpApiServiceProvider;

  /**
   * Private, so the only way in is Builder.build, which has already checked or defaulted every
   * module.
   */
  private DaggerAppComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The getters below build new objects on every call. For example, one injectHomeActivity call
   * creates one contact, one alert and one location repository, with three remote and three local
   * data sources, all wrapping the same HttpApiService.
   */
  private AlertRemoteRepository getAlertRemoteRepository() {  
    return new AlertRemoteRepository(httpApiServiceProvider.get());
  }

  private AlertRepository getAlertRepository() {  
    return new AlertRepository(new AlertLocalDataSource(), getAlertRemoteRepository());
  }

  private ContactRemoteDataSource getContactRemoteDataSource() {  
    return new ContactRemoteDataSource(httpApiServiceProvider.get());
  }

  private ContactRepository getContactRepository() {  
    return new ContactRepository(getContactRemoteDataSource(), new ContactLocalDataSource());
  }

  private LocationRemoteDataSource getLocationRemoteDataSource() {  
    return new LocationRemoteDataSource(httpApiServiceProvider.get());
  }

  private LocationRepository getLocationRepository() {  
    return new LocationRepository(new LocationLocalDataSource(), getLocationRemoteDataSource());
  }

  /**
   * Takes the application context from the memoized provider, so the manager never holds an
   * activity context.
   */
  private LocationUpdateManager getLocationUpdateManager() {  
    return new LocationUpdateManager(getLocationRepository(), contextProvider.get());
  }

  private SettingsRemoteRepository getSettingsRemoteRepository() {  
    return new SettingsRemoteRepository(httpApiServiceProvider.get());
  }

  /**
   * Order matters: each factory captures the Provider references it is given at creation time.
   * Creating a provider before the ones it depends on would hand that factory a null field.
   */
  private void initialize(final Builder builder) {  
    // DoubleCheck.provider caches the first get() result, so the context is resolved once.
    this.contextProvider = DoubleCheck.provider(ApplicationContextModule_ContextFactory.create(builder.applicationContextModule));

    this.networkInterceptorsProvider = DoubleCheck.provider(NetworkModule_NetworkInterceptorsFactory.create(builder.networkModule, contextProvider));

    this.loggingInterceptorProvider = DoubleCheck.provider(NetworkModule_LoggingInterceptorFactory.create(builder.networkModule));

    this.cacheFileProvider = DoubleCheck.provider(NetworkModule_CacheFileFactory.create(builder.networkModule, contextProvider));

    // The Cache depends only on the cache file provider, not directly on the context.
    this.cacheProvider = DoubleCheck.provider(NetworkModule_CacheFactory.create(builder.networkModule, cacheFileProvider));

    // OkHttpClient gets the token interceptor, the logging interceptor and the cache. Its first
    // get() builds all three and, through them, the context and the cache file.
    this.okHttpClientProvider = DoubleCheck.provider(NetworkModule_OkHttpClientFactory.create(builder.networkModule, networkInterceptorsProvider, loggingInterceptorProvider, cacheProvider));

    this.gsonProvider = DoubleCheck.provider(HttpServiceModule_GsonFactory.create(builder.httpServiceModule));

    this.retrofitProvider = DoubleCheck.provider(HttpServiceModule_RetrofitFactory.create(builder.httpServiceModule, okHttpClientProvider, gsonProvider));

    // Example trace: the first getHttpApiService() call makes this factory ask retrofitProvider,
    // which asks okHttpClientProvider and gsonProvider, and so on down to contextProvider. A
    // second call returns the cached service with no further construction.
    this.httpApiServiceProvider = DoubleCheck.provider(HttpServiceModule_HttpApiServiceFactory.create(builder.httpServiceModule, retrofitProvider));
  }

  /**
   * Each injectX helper sets the instance's fields through the matching MembersInjector static
   * methods and returns the same instance; the public inject overloads discard that return value.
   */
  private AlertSOS injectAlertSOS(AlertSOS instance) {
    AlertSOS_MembersInjector.injectAlertRepository(instance, getAlertRepository());
    AlertSOS_MembersInjector.injectContactRepository(instance, getContactRepository());
    return instance;
  }

  private AlertsPresenter injectAlertsPresenter(AlertsPresenter instance) {
    AlertsPresenter_MembersInjector.injectAlertRepository(instance, getAlertRepository());
    return instance;
  }

  private CarersPresenter injectCarersPresenter(CarersPresenter instance) {
    CarersPresenter_MembersInjector.injectContactRepository(instance, getContactRepository());
    return instance;
  }

  private ContactDetailBaseActivity injectContactDetailBaseActivity(ContactDetailBaseActivity instance) {
    ContactDetailBaseActivity_MembersInjector.injectContactRepository(instance, getContactRepository());
    return instance;
  }

  private CreateNewContactActivity injectCreateNewContactActivity(CreateNewContactActivity instance) {
    CreateNewContactActivity_MembersInjector.injectContactRepository(instance, getContactRepository());
    return instance;
  }

  private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
    FeedbackActivity_MembersInjector.injectSettingsRemoteRepository(instance, getSettingsRemoteRepository());
    return instance;
  }

  /**
   * HomeActivity gets three independent repositories, and they are different objects from those
   * given to any other injected instance.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    HomeActivity_MembersInjector.injectContactRepository(instance, getContactRepository());
    HomeActivity_MembersInjector.injectAlertRepository(instance, getAlertRepository());
    HomeActivity_MembersInjector.injectLocationRepository(instance, getLocationRepository());
    return instance;
  }

  /**
   * LocationService gets a new LocationUpdateManager, with its own LocationRepository, on each
   * injection.
   */
  private LocationService injectLocationService(LocationService instance) {
    LocationService_MembersInjector.injectLocationUpdateManager(instance, getLocationUpdateManager());
    return instance;
  }

  /**
   * The login screens get the memoized HttpApiService directly rather than through a repository.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectHttpApiService(instance, httpApiServiceProvider.get());
    return instance;
  }

  private SocialLoginActivity injectSocialLoginActivity(SocialLoginActivity instance) {
    SocialLoginActivity_MembersInjector.injectHttpApiService(instance, httpApiServiceProvider.get());
    SocialLoginActivity_MembersInjector.injectContactRepository(instance, getContactRepository());
    return instance;
  }

  private VerifyPhoneActivity injectVerifyPhoneActivity(VerifyPhoneActivity instance) {
    VerifyPhoneActivity_MembersInjector.injectContactRepository(instance, getContactRepository());
    VerifyPhoneActivity_MembersInjector.injectHttpApiService(instance, httpApiServiceProvider.get());
    return instance;
  }

  /**
   * Returns the same instance that App stores in its static field, since the provider is memoized.
   */
  @Override
  public HttpApiService getHttpApiService() {  
    return httpApiServiceProvider.get();
  }

  /**
   * Each public inject overload only delegates to its private helper.
   */
  @Override
  public void inject(VerifyPhoneActivity activity) {  
    injectVerifyPhoneActivity(activity);
  }

  @Override
  public void inject(LoginActivity activity) {  
    injectLoginActivity(activity);
  }

  @Override
  public void inject(SocialLoginActivity activity) {  
    injectSocialLoginActivity(activity);
  }

  @Override
  public void inject(AlertsPresenter presenter) {  
    injectAlertsPresenter(presenter);
  }

  @Override
  public void inject(CarersPresenter presenter) {  
    injectCarersPresenter(presenter);
  }

  @Override
  public void inject(HomeActivity activity) {  
    injectHomeActivity(activity);
  }

  @Override
  public void inject(LocationService service) {  
    injectLocationService(service);
  }

  @Override
  public void inject(AlertSOS alertSOS) {  
    injectAlertSOS(alertSOS);
  }

  @Override
  public void inject(ContactDetailBaseActivity activity) {  
    injectContactDetailBaseActivity(activity);
  }

  @Override
  public void inject(CreateNewContactActivity createNewContactActivity) {  
    injectCreateNewContactActivity(createNewContactActivity);
  }

  @Override
  public void inject(FeedbackActivity feedbackActivity) {  
    injectFeedbackActivity(feedbackActivity);
  }

  /**
   * Collects the modules before build; only ApplicationContextModule is mandatory.
   */
  public static final class Builder {
    private HttpServiceModule httpServiceModule;

    private NetworkModule networkModule;

    private ApplicationContextModule applicationContextModule;

    private Builder() {  
    }

    /**
     * A missing ApplicationContextModule throws IllegalStateException naming the class. Missing
     * network or HTTP service modules are replaced with new default instances, so calling build()
     * after only applicationContextModule(...) succeeds.
     */
    public AppComponent build() {  
      if (applicationContextModule == null) {
        throw new IllegalStateException(ApplicationContextModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (httpServiceModule == null) {
        this.httpServiceModule = new HttpServiceModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * The setters reject null at once via checkNotNull, throwing NullPointerException, and return
     * the builder for chaining. Setting a module twice keeps the last one.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {  
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {  
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder httpServiceModule(HttpServiceModule httpServiceModule) {  
      this.httpServiceModule = Preconditions.checkNotNull(httpServiceModule);
      return this;
    }
  }
}
