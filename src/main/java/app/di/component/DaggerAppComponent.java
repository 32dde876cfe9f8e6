/*
 * Builds the application's object graph from hand-wired Dagger providers and uses it to fill
 * fields of the activity, the messaging service and the screen fragments. The constructor stores
 * the application and network module, then initialize() creates the providers in dependency order.
 * The HTTP stack and preferences are cached singletons, followed by repositories, view models, a
 * class-keyed view model map and one shared ViewModelFactory. androidInjectorFactories() maps 26
 * Android classes to injector factory providers, and getAndroidInjector() wraps that map in a
 * DispatchingAndroidInjector for the application, the activity and fragments. A dispatched class's
 * factory null-checks the target in create() and returns a members injector, whose inject()
 * assigns that class's fields from the providers.
 */
package app.di.component;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import app.api.MobileApi;
import app.di.module.TidInterceptorProvider;
import app.di.module.CookieJarProvider;
import app.di.module.MessagingServiceProvider;
import app.di.module.MoshiProvider;
import app.di.module.NetworkModule;
import app.di.module.OkHttpClientProvider;
import app.di.module.PreferencesProvider;
import app.di.module.RetrofitBuilderProvider;
import app.di.module.MobileApiProvider;
import app.di.module.RsaCipherProvider;
import app.di.module.IoDispatcherProvider;
import app.di.module.NetworkMonitorProvider;
import app.di.module.KeyStoreServiceProvider;
import app.network.NetworkMonitor;
import app.network.PersistentCookieJar;
import app.network.TidInterceptor;
import app.security.KeyStoreService;
import app.security.RsaCipher;
import app.repository.AuthRepository;
import app.repository.AuthRepositoryFactory;
import app.repository.NotificationRepository;
import app.repository.NotificationRepositoryFactory;
import app.repository.OverviewRepository;
import app.repository.OverviewRepositoryFactory;
import app.repository.UserRepository;
import app.repository.UserRepositoryFactory;
import app.alerts.paging.AlertPagingConfig;
import app.alerts.paging.AlertPagingConfigProvider;
import app.prediction.details.CapacityPredictionRepository;
import app.prediction.details.CapacityPredictionRepositoryProvider;
import app.connectivity.ConnectivityPagedStore;
import app.connectivity.ConnectivityStoreProvider;
import app.systems.SystemDetailsRepository;
import app.systems.SystemDetailsRepositoryProvider;
import app.systems.SystemsRepository;
import app.systems.SystemsRepositoryProvider;
import app.alerts.AlertListViewModel;
import app.alerts.AlertsViewModelProvider;
import app.alerts.details.AlertDetailsViewModel;
import app.alerts.details.AlertDetailsViewModelProvider;
import app.ui.login.LoginViewModel;
import app.ui.login.LoginViewModel_Factory;
import app.notifications.ui.NotificationsViewModel;
import app.notifications.ui.NotificationsViewModel_Factory;
import app.overview.OverviewViewModel;
import app.overview.OverviewViewModelFactory;
import capacity.prediction.drilldown.CapacityPredictionViewModel;
import capacity.prediction.drilldown.CapacityPredictionViewModelFactory;
import app.overview.connectivity.ConnectivityViewModel;
import app.overview.connectivity.ConnectivityViewModelFactory;
import app.systems.performance.viewmodel.PerformanceViewModel;
import app.systems.performance.viewmodel.PerformanceViewModelFactory;
import app.systems.SessionViewModel;
import app.systems.SessionViewModelFactory;
import app.settings.handlers.feedback.FeedbackViewModel;
import app.settings.handlers.feedback.FeedbackViewModelProvider;
import app.systems.details.SystemDetailsViewModel;
import app.systems.details.SystemDetailsViewModelFactory;
import app.systems.details.SystemsListViewModel;
import app.systems.details.SystemsListViewModelFactory;
import app.ui.ViewModelFactory;
import app.ui.ViewModelFactoryProvider;

import com.emc.cloudiq.CloudIQApplication;
import com.emc.cloudiq.SingleActivity;
import com.emc.cloudiq.service.CloudIQFirebaseMessagingService;
import com.emc.cloudiq.ui.alerts.AlertsFragment;
import com.emc.cloudiq.ui.alerts.details.AlertDetailsFragment;
import com.emc.cloudiq.ui.login.LoginFragment;
import com.emc.cloudiq.ui.maintenance.MaintenanceModeFragment;
import com.emc.cloudiq.ui.notifications.NotificationsFragment;
import com.emc.cloudiq.ui.overview.OverviewFragment;
import com.emc.cloudiq.ui.overview.alerts.OverviewAlertsFragment;
import com.emc.cloudiq.ui.overview.capacity.list.CapacityPredictionDrillDownFragment;
import com.emc.cloudiq.ui.overview.capacity.summary.CapacityPredictionFragment;
import com.emc.cloudiq.ui.overview.connectivity.ConnectivityDrillDownFragment;
import com.emc.cloudiq.ui.overview.connectivity.ConnectivityFragment;
import com.emc.cloudiq.ui.overview.healthscore.HealthScoreFragment;
import com.emc.cloudiq.ui.overview.performance.list.PerformanceImpactsDrillDownFragment;
import com.emc.cloudiq.ui.overview.performance.summary.PerformanceImpactsFragment;
import com.emc.cloudiq.ui.settings.SettingsFragment;
import com.emc.cloudiq.ui.settings.feedback.FeedbackFragment;
import com.emc.cloudiq.ui.settings.tenantswitcher.TenantSwitcherFragment;
import com.emc.cloudiq.ui.splashscreen.SplashScreenFragment;
import com.emc.cloudiq.ui.systemsList.SystemDetailsFragment;
import com.emc.cloudiq.ui.systemsList.SystemsListFragment;
import com.emc.cloudiq.ui.systemsList.capacity.details.CapacityDetailsFragment;
import com.emc.cloudiq.ui.systemsList.health.details.HealthDetailsFragment;
import com.emc.cloudiq.ui.systemsList.performance.details.PerformanceDetailsFragment;
import com.emc.cloudiq.ui.systemsList.performance.details.PerformanceImpactDetailsFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Wires the application's providers, view models and Android injectors.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Kept for the component's lifetime and passed as the first argument to each module-backed
     * provider built in initialize(), for example MoshiProvider, PreferencesProvider,
     * KeyStoreServiceProvider and MessagingServiceProvider.
     */
    public final NetworkModule networkModule;
    /**
     * These injector-factory fields are Provider<Object> and are paired with their classes by hand
     * in androidInjectorFactories(). Swapping two lines in either place still compiles and
     * silently attaches a factory to the wrong class.
     */
    public Provider<Object> singleActivityInjectorFactory;
    public Provider<Object> cloudIQFirebaseMessagingServiceInjectorFactory;
    public Provider<Object> overviewFragmentInjectorFactory;
    public Provider<Object> overviewAlertsFragmentInjectorFactory;
    public Provider<Object> healthScoreFragmentInjectorFactory;
    public Provider<Object> connectivityFragmentInjectorFactory;
    public Provider<Object> connectivityDrillDownFragmentInjectorFactory;
    public Provider<Object> capacityPredictionFragmentInjectorFactory;
    public Provider<Object> capacityPredictionDrillDownFragmentInjectorFactory;
    public Provider<Object> performanceImpactsFragmentInjectorFactory;
    public Provider<Object> performanceImpactsDrillDownFragmentInjectorFactory;
    public Provider<Object> systemsListFragmentInjectorFactory;
    public Provider<Object> systemDetailsFragmentInjectorFactory;
    public Provider<Object> performanceImpactDetailsFragmentInjectorFactory;
    public Provider<Object> healthDetailsFragmentInjectorFactory;
    public Provider<Object> capacityDetailsFragmentInjectorFactory;
    public Provider<Object> performanceDetailsFragmentInjectorFactory;
    public Provider<Object> alertsFragmentInjectorFactory;
    public Provider<Object> alertDetailsFragmentInjectorFactory;
    public Provider<Object> settingsFragmentInjectorFactory;
    public Provider<Object> tenantSwitcherFragmentInjectorFactory;
    public Provider<Object> feedbackFragmentInjectorFactory;
    public Provider<Object> notificationsFragmentInjectorFactory;
    public Provider<Object> loginFragmentInjectorFactory;
    public Provider<Object> splashScreenFragmentInjectorFactory;
    public Provider<Object> maintenanceModeFragmentInjectorFactory;
    /**
     * The network fields from here down to mobileApiProvider hold DoubleCheck wrappers, so each
     * yields one instance for the whole component. Every repository provider built in initialize()
     * takes mobileApiProvider.
     */
    public Provider<Moshi> moshiProvider;
    public Provider<PersistentCookieJar> cookieJarProvider;
    public Provider<NetworkMonitor> networkMonitorProvider;
    public Provider<TidInterceptor> tidInterceptorProvider;
    /**
     * Built from the cookie jar, the network monitor and tidInterceptorProvider. Within this
     * component its only reader is retrofitBuilderProvider.
     */
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<Retrofit.Builder> retrofitBuilderProvider;
    public Provider<MobileApi> mobileApiProvider;
    /**
     * An InstanceFactory around the constructor's Application, so get() returns that object
     * directly. PreferencesProvider and KeyStoreServiceProvider read it.
     */
    public Provider<Application> applicationProvider;
    public Provider<SharedPreferences> preferencesProvider;
    public Provider<OverviewRepository> overviewRepositoryProvider;
    public Provider<OverviewViewModel> overviewViewModelProvider;
    public Provider<CapacityPredictionRepository> capacityPredictionRepositoryProvider;
    public Provider<CapacityPredictionViewModel> capacityPredictionViewModelProvider;
    public Provider<AuthRepository> authRepositoryProvider;
    /**
     * Not wrapped in DoubleCheck, so this component keeps no KeyStoreService of its own.
     * rsaCipherProvider is built on top of this provider.
     */
    public Provider<KeyStoreService> keyStoreServiceProvider;
    /**
     * Also unwrapped. Its only reader in this component is LoginViewModel_Factory.
     */
    public Provider<RsaCipher> rsaCipherProvider;
    public Provider<LoginViewModel> loginViewModelProvider;
    public Provider<AlertPagingConfig> alertPagingConfigProvider;
    public Provider<AlertListViewModel> alertListViewModelProvider;
    public Provider<AlertDetailsViewModel> alertDetailsViewModelProvider;
    public Provider<FeedbackViewModel> feedbackViewModelProvider;
    public Provider<SystemsRepository> systemsRepositoryProvider;
    public Provider<SystemsListViewModel> systemsListViewModelProvider;
    public Provider<NotificationRepository> notificationRepositoryProvider;
    public Provider<NotificationsViewModel> notificationsViewModelProvider;
    public Provider<UserRepository> userRepositoryProvider;
    public Provider<SessionViewModel> sessionViewModelProvider;
    public Provider<SystemDetailsRepository> systemDetailsRepositoryProvider;
    public Provider<SystemDetailsViewModel> systemDetailsViewModelProvider;
    public Provider<ConnectivityPagedStore> connectivityPagedStoreProvider;
    public Provider<ConnectivityViewModel> connectivityViewModelProvider;
    public Provider<PerformanceViewModel> performanceViewModelProvider;
    /**
     * Provider of the 12-entry map from view model class to that view model's provider, built at
     * the end of initialize(). ViewModelFactoryProvider is its only reader here.
     */
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersMap;
    /**
     * Cached by DoubleCheck, so every viewModelFactory field filled by the members injectors below
     * refers to one ViewModelFactory object.
     */
    public Provider<ViewModelFactory> viewModelFactoryProvider;
    /**
     * Cached messaging service from MessagingServiceProvider. SingleActivity injection reads it as
     * messagingService and SettingsFragment injection reads it as firebaseService, so both get the
     * same object.
     */
    public Provider<CloudIQFirebaseMessagingService> messagingServiceProvider;
    /**
     * The Application given to the constructor. createKeyStoreService() reads it, and it is the
     * same object that applicationProvider wraps.
     */
    public final Application application;

    /**
     * Stores both arguments and runs initialize(). After it returns, each provider field is
     * non-null. initialize() calls get() on none of them, so DoubleCheck-wrapped objects such as
     * the OkHttpClient are first built when something asks for them.
     */
    public DaggerAppComponent(NetworkModule networkModule, Application application, SingleActivityInjectorFactoryProvider unused) {
        this.application = application;
        this.networkModule = networkModule;
        // application and networkModule are assigned before initialize() runs, so anything that
        // receives this component there already finds them set.
        initialize(networkModule, application, unused);
    }

    /**
     * Builds a new dispatcher, and with it a new 26-entry factory map, on every call, so each
     * injected screen holds its own instance. The empty second map registers no injector by string
     * key, so only classes listed in androidInjectorFactories() can be dispatched to; any other
     * class has no factory here.
     */
    private DispatchingAndroidInjector<Object> getAndroidInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), Collections.emptyMap());
    }

    @Override
    public void inject(CloudIQApplication application) {
        // Fills only the application's dispatchingAndroidInjector, giving it a dispatcher of its
        // own that is built from a fresh copy of the 26-entry class map.
        application.dispatchingAndroidInjector = getAndroidInjector();
    }

    /**
     * Each provider constructor captures the current values of the provider fields it is given. A
     * field must therefore be assigned before any later statement passes it along; otherwise
     * Java's default null would be captured instead. The statements below follow that dependency
     * order.
     */
    private void initialize(final NetworkModule networkModule, final Application application, SingleActivityInjectorFactoryProvider unused) {
        // These 26 assignments must be complete before androidInjectorFactories() first runs,
        // because that method reads these fields. The constructor ensures this by calling
        // initialize() before returning.
        this.singleActivityInjectorFactory =
                new SingleActivityInjectorFactoryProvider(this);
        this.cloudIQFirebaseMessagingServiceInjectorFactory =
                new CloudIQFirebaseMessagingServiceInjectorFactoryProvider(this);
        this.overviewFragmentInjectorFactory =
                new OverviewFragmentInjectorFactoryProvider(this);
        this.overviewAlertsFragmentInjectorFactory =
                new OverviewAlertsFragmentInjectorFactoryProvider(this);
        this.healthScoreFragmentInjectorFactory =
                new HealthScoreFragmentInjectorFactoryProvider(this);
        this.connectivityFragmentInjectorFactory =
                new ConnectivityFragmentInjectorFactoryProvider(this);
        this.connectivityDrillDownFragmentInjectorFactory =
                new ConnectivityDrillDownFragmentInjectorFactoryProvider(this);
        this.capacityPredictionFragmentInjectorFactory =
                new CapacityPredictionFragmentInjectorFactoryProvider(this);
        this.capacityPredictionDrillDownFragmentInjectorFactory =
                new CapacityPredictionDrillDownFragmentInjectorFactoryProvider(this);
        this.performanceImpactsFragmentInjectorFactory =
                new PerformanceImpactsFragmentInjectorFactoryProvider(this);
        this.performanceImpactsDrillDownFragmentInjectorFactory =
                new PerformanceImpactsDrillDownFragmentInjectorFactoryProvider(this);
        this.systemsListFragmentInjectorFactory =
                new SystemsListFragmentInjectorFactoryProvider(this);
        this.systemDetailsFragmentInjectorFactory =
                new SystemDetailsFragmentInjectorFactoryProvider(this);
        this.performanceImpactDetailsFragmentInjectorFactory =
                new PerformanceImpactDetailsFragmentInjectorFactoryProvider(this);
        this.healthDetailsFragmentInjectorFactory =
                new HealthDetailsFragmentInjectorFactoryProvider(this);
        this.capacityDetailsFragmentInjectorFactory =
                new CapacityDetailsFragmentInjectorFactoryProvider(this);
        this.performanceDetailsFragmentInjectorFactory =
                new PerformanceDetailsFragmentInjectorFactoryProvider(this);
        this.alertsFragmentInjectorFactory =
                new AlertsFragmentInjectorFactoryProvider(this);
        this.alertDetailsFragmentInjectorFactory =
                new AlertDetailsFragmentInjectorFactoryProvider(this);
        this.settingsFragmentInjectorFactory =
                new SettingsFragmentInjectorFactoryProvider(this);
        this.tenantSwitcherFragmentInjectorFactory =
                new TenantSwitcherFragmentInjectorFactoryProvider(this);
        this.feedbackFragmentInjectorFactory =
                new FeedbackFragmentInjectorFactoryProvider(this);
        this.notificationsFragmentInjectorFactory =
                new NotificationsFragmentInjectorFactoryProvider(this);
        this.loginFragmentInjectorFactory =
                new LoginFragmentInjectorFactoryProvider(this);
        this.splashScreenFragmentInjectorFactory =
                new SplashScreenFragmentInjectorFactoryProvider(this);
        this.maintenanceModeFragmentInjectorFactory =
                new MaintenanceModeFragmentInjectorFactoryProvider(this);
        // DoubleCheck.provider delays the wrapped provider until the first get(), then returns
        // that same object on every later call. This is what makes Moshi, the cookie jar, the
        // network monitor, the interceptor, the client, the Retrofit builder and MobileApi single
        // shared instances.
        this.moshiProvider = DoubleCheck.provider(new MoshiProvider(networkModule));
        // The same cached provider is handed to OkHttpClientProvider and to
        // LoginViewModel_Factory, so both reach one PersistentCookieJar.
        this.cookieJarProvider = DoubleCheck.provider(new CookieJarProvider(networkModule));
        // One NetworkMonitor reaches the OkHttpClient, SingleActivity and LoginFragment through
        // this provider.
        this.networkMonitorProvider = DoubleCheck.provider(new NetworkMonitorProvider(networkModule));
        // tidInterceptorProvider is passed to both OkHttpClientProvider and
        // SessionViewModelFactory, so both see one TidInterceptor object.
        this.tidInterceptorProvider = DoubleCheck.provider(new TidInterceptorProvider(networkModule));
        // The cookie jar, network monitor and interceptor fields must already be assigned on the
        // lines above. If this statement moved earlier, the client provider would be given null
        // providers.
        this.okHttpClientProvider = DoubleCheck.provider(
                new OkHttpClientProvider(networkModule, cookieJarProvider, networkMonitorProvider, tidInterceptorProvider));
        // Needs moshiProvider and okHttpClientProvider from above. Because the builder is cached,
        // every get() returns the same Retrofit.Builder object.
        this.retrofitBuilderProvider = DoubleCheck.provider(
                new RetrofitBuilderProvider(networkModule, moshiProvider, okHttpClientProvider));
        // Must precede every repository and view model provider below that takes
        // mobileApiProvider. Each of them receives this one cached provider.
        this.mobileApiProvider = DoubleCheck.provider(
                new MobileApiProvider(networkModule, retrofitBuilderProvider));
        // InstanceFactory.create holds the given application, and get() returns it unchanged.
        // Nothing is constructed here.
        this.applicationProvider = InstanceFactory.create(application);
        // Cached, so LoginViewModel_Factory, SessionViewModelFactory, the messaging-service
        // injector and the splash screen injector all reach one SharedPreferences object.
        this.preferencesProvider = DoubleCheck.provider(
                new PreferencesProvider(networkModule, applicationProvider));
        // Not wrapped in DoubleCheck here. IoDispatcherProvider.InstanceHolder.INSTANCE is a
        // single static holder instance, and SystemDetailsRepositoryProvider below is given the
        // same one.
        this.overviewRepositoryProvider =
                new OverviewRepositoryFactory(mobileApiProvider, IoDispatcherProvider.InstanceHolder.INSTANCE);
        // View model providers are left unwrapped throughout initialize(), so this component
        // itself caches no view model object.
        this.overviewViewModelProvider = new OverviewViewModelFactory(overviewRepositoryProvider);
        // The repository provider is assigned first because CapacityPredictionViewModelFactory on
        // the next statement takes it. Reversing the two statements would pass null.
        this.capacityPredictionRepositoryProvider =
                new CapacityPredictionRepositoryProvider(mobileApiProvider);
        this.capacityPredictionViewModelProvider =
                new CapacityPredictionViewModelFactory(capacityPredictionRepositoryProvider);
        // Its only reader in this component is LoginViewModel_Factory.
        this.authRepositoryProvider = new AuthRepositoryFactory(mobileApiProvider);
        // A provider path to KeyStoreService built from networkModule and applicationProvider.
        // createKeyStoreService() further down is a separate path that constructs KeyStoreService
        // directly.
        this.keyStoreServiceProvider =
                new KeyStoreServiceProvider(networkModule, applicationProvider);
        // Needs keyStoreServiceProvider from the previous statement. Both are unwrapped, so this
        // component caches neither.
        this.rsaCipherProvider = new RsaCipherProvider(networkModule, keyStoreServiceProvider);
        // Receives four providers. cookieJarProvider is the same cached one the OkHttpClient was
        // given, and preferencesProvider is the shared SharedPreferences singleton.
        this.loginViewModelProvider =
                new LoginViewModel_Factory(authRepositoryProvider, rsaCipherProvider, preferencesProvider, cookieJarProvider);
        // The alert list view model reaches the API only through this paging configuration
        // provider, which is why the config is assigned before AlertsViewModelProvider.
        this.alertPagingConfigProvider =
                new AlertPagingConfigProvider(mobileApiProvider);
        this.alertListViewModelProvider =
                new AlertsViewModelProvider(alertPagingConfigProvider);
        // The alert details and feedback view models take mobileApiProvider directly, with no
        // repository provider between them and the API.
        this.alertDetailsViewModelProvider =
                new AlertDetailsViewModelProvider(mobileApiProvider);
        this.feedbackViewModelProvider =
                new FeedbackViewModelProvider(mobileApiProvider);
        // Shared by SystemsListViewModelFactory and PerformanceViewModelFactory. Because it is
        // unwrapped, this component caches no SystemsRepository between them.
        this.systemsRepositoryProvider = new SystemsRepositoryProvider(mobileApiProvider);
        this.systemsListViewModelProvider =
                new SystemsListViewModelFactory(systemsRepositoryProvider);
        // Assigned before NotificationsViewModel_Factory, which is built from it on the next
        // statement.
        this.notificationRepositoryProvider =
                new NotificationRepositoryFactory(mobileApiProvider);
        this.notificationsViewModelProvider =
                new NotificationsViewModel_Factory(notificationRepositoryProvider);
        // Assigned before SessionViewModelFactory below, which combines it with the cached
        // interceptor and preferences providers.
        this.userRepositoryProvider = new UserRepositoryFactory(mobileApiProvider);
        this.sessionViewModelProvider =
                new SessionViewModelFactory(userRepositoryProvider, tidInterceptorProvider, preferencesProvider);
        // Receives the same static IoDispatcherProvider instance as the overview repository
        // provider.
        this.systemDetailsRepositoryProvider =
                new SystemDetailsRepositoryProvider(mobileApiProvider, IoDispatcherProvider.InstanceHolder.INSTANCE);
        this.systemDetailsViewModelProvider =
                new SystemDetailsViewModelFactory(systemDetailsRepositoryProvider);
        // ConnectivityViewModelFactory is built on this store provider, so the store must be
        // assigned first.
        this.connectivityPagedStoreProvider =
                new ConnectivityStoreProvider(mobileApiProvider);
        this.connectivityViewModelProvider =
                new ConnectivityViewModelFactory(connectivityPagedStoreProvider);
        // Reuses systemsRepositoryProvider from above rather than having its own repository
        // provider.
        this.performanceViewModelProvider =
                new PerformanceViewModelFactory(systemsRepositoryProvider);
        // The expected size 12 matches the 12 put() calls below. A new view model class needs both
        // a provider field assigned above and a put() here.
        MapProviderFactory.Builder<Class<? extends ViewModel>, ViewModel> mapProviderFactoryBuilder =
                MapProviderFactory.builder(12);
        // The raw Provider cast lets a Provider of a specific view model type fill a slot typed
        // Provider<ViewModel>. The compiler no longer checks that each key class matches the type
        // its provider produces.
        mapProviderFactoryBuilder.put(OverviewViewModel.class, (Provider) overviewViewModelProvider);
        mapProviderFactoryBuilder.put(CapacityPredictionViewModel.class, (Provider) capacityPredictionViewModelProvider);
        mapProviderFactoryBuilder.put(LoginViewModel.class, (Provider) loginViewModelProvider);
        mapProviderFactoryBuilder.put(AlertListViewModel.class, (Provider) alertListViewModelProvider);
        mapProviderFactoryBuilder.put(AlertDetailsViewModel.class, (Provider) alertDetailsViewModelProvider);
        mapProviderFactoryBuilder.put(FeedbackViewModel.class, (Provider) feedbackViewModelProvider);
        mapProviderFactoryBuilder.put(SystemsListViewModel.class, (Provider) systemsListViewModelProvider);
        mapProviderFactoryBuilder.put(NotificationsViewModel.class, (Provider) notificationsViewModelProvider);
        mapProviderFactoryBuilder.put(SessionViewModel.class, (Provider) sessionViewModelProvider);
        mapProviderFactoryBuilder.put(SystemDetailsViewModel.class, (Provider) systemDetailsViewModelProvider);
        mapProviderFactoryBuilder.put(ConnectivityViewModel.class, (Provider) connectivityViewModelProvider);
        mapProviderFactoryBuilder.put(PerformanceViewModel.class, (Provider) performanceViewModelProvider);
        // build() turns the entries into a single map provider. A ViewModel class without a put()
        // above has no entry in this map.
        this.viewModelProvidersMap = mapProviderFactoryBuilder.build();
        // Built from the finished map, so this must follow build(). DoubleCheck makes the
        // ViewModelFactory one instance shared by all injected screens.
        this.viewModelFactoryProvider = DoubleCheck.provider(
                new ViewModelFactoryProvider(viewModelProvidersMap));
        // Cached, so the activity and the settings fragment both receive this one messaging
        // service object.
        this.messagingServiceProvider = DoubleCheck.provider(
                new MessagingServiceProvider(networkModule));
    }

    /**
     * Builds a new KeyStoreService from the application context on each call and caches nothing.
     * It relies on the application field, which the constructor sets before initialize(). The
     * messaging-service injector calls it twice, giving two separate objects.
     */
    public final KeyStoreService createKeyStoreService() {
        return new KeyStoreService(application.getApplicationContext());
    }

    /**
     * Builds a new map on each call from the 26 injector factory fields. getAndroidInjector() is
     * its caller, so every dispatcher gets its own copy.
     */
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
    androidInjectorFactories() {
        // The expected size 26 matches the entries below. dagger.android dispatch looks up a
        // target by its exact runtime class, so a subclass of a listed class finds no entry here.
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(26)
                .put(SingleActivity.class, (Provider) singleActivityInjectorFactory)
                .put(CloudIQFirebaseMessagingService.class, (Provider) cloudIQFirebaseMessagingServiceInjectorFactory)
                .put(OverviewFragment.class, (Provider) overviewFragmentInjectorFactory)
                .put(OverviewAlertsFragment.class, (Provider) overviewAlertsFragmentInjectorFactory)
                .put(HealthScoreFragment.class, (Provider) healthScoreFragmentInjectorFactory)
                .put(ConnectivityFragment.class, (Provider) connectivityFragmentInjectorFactory)
                .put(ConnectivityDrillDownFragment.class, (Provider) connectivityDrillDownFragmentInjectorFactory)
                .put(CapacityPredictionFragment.class, (Provider) capacityPredictionFragmentInjectorFactory)
                .put(CapacityPredictionDrillDownFragment.class, (Provider) capacityPredictionDrillDownFragmentInjectorFactory)
                .put(PerformanceImpactsFragment.class, (Provider) performanceImpactsFragmentInjectorFactory)
                .put(PerformanceImpactsDrillDownFragment.class, (Provider) performanceImpactsDrillDownFragmentInjectorFactory)
                .put(SystemsListFragment.class, (Provider) systemsListFragmentInjectorFactory)
                .put(SystemDetailsFragment.class, (Provider) systemDetailsFragmentInjectorFactory)
                .put(PerformanceImpactDetailsFragment.class, (Provider) performanceImpactDetailsFragmentInjectorFactory)
                .put(HealthDetailsFragment.class, (Provider) healthDetailsFragmentInjectorFactory)
                .put(CapacityDetailsFragment.class, (Provider) capacityDetailsFragmentInjectorFactory)
                .put(PerformanceDetailsFragment.class, (Provider) performanceDetailsFragmentInjectorFactory)
                .put(AlertsFragment.class, (Provider) alertsFragmentInjectorFactory)
                .put(AlertDetailsFragment.class, (Provider) alertDetailsFragmentInjectorFactory)
                .put(SettingsFragment.class, (Provider) settingsFragmentInjectorFactory)
                .put(TenantSwitcherFragment.class, (Provider) tenantSwitcherFragmentInjectorFactory)
                .put(FeedbackFragment.class, (Provider) feedbackFragmentInjectorFactory)
                .put(NotificationsFragment.class, (Provider) notificationsFragmentInjectorFactory)
                .put(LoginFragment.class, (Provider) loginFragmentInjectorFactory)
                .put(SplashScreenFragment.class, (Provider) splashScreenFragmentInjectorFactory)
                .put(MaintenanceModeFragment.class, (Provider) maintenanceModeFragmentInjectorFactory)
                .build();
    }


    /**
     * Factory found under SingleActivity.class. Its constructor parameter is ignored, and create()
     * returns a new members injector for each call.
     */
    public final class SingleActivityInjectorFactory implements AndroidInjector.Factory<SingleActivity> {
        public SingleActivityInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<SingleActivity> create(SingleActivity instance) {
            // requireNonNull makes create() throw NullPointerException for a null activity. The
            // instance is then passed to a constructor that ignores it, so inject() acts on
            // whatever object it is given.
            Objects.requireNonNull(instance);
            return new SingleActivityMembersInjector(instance);
        }
    }

    /**
     * Factory for the messaging service. Its injector fills the key store, cipher, repository and
     * preference fields instead of a view model factory.
     */
    public final class CloudIQFirebaseMessagingServiceInjectorFactory implements AndroidInjector.Factory<CloudIQFirebaseMessagingService> {
        public CloudIQFirebaseMessagingServiceInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<CloudIQFirebaseMessagingService> create(CloudIQFirebaseMessagingService instance) {
            // Same null check as the activity factory. A null service fails here, before any field
            // is touched.
            Objects.requireNonNull(instance);
            return new CloudIQFirebaseMessagingServiceMembersInjector(instance);
        }
    }

    /**
     * Factory for the overview fragment. Its injector sets the fragment's dispatcher and the
     * shared ViewModelFactory.
     */
    public final class OverviewFragmentInjectorFactory implements AndroidInjector.Factory<OverviewFragment> {
        public OverviewFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<OverviewFragment> create(OverviewFragment instance) {
            Objects.requireNonNull(instance);
            return new OverviewFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the overview alerts fragment, following the same create-then-inject pattern as
     * the overview fragment.
     */
    public final class OverviewAlertsFragmentInjectorFactory implements AndroidInjector.Factory<OverviewAlertsFragment> {
        public OverviewAlertsFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<OverviewAlertsFragment> create(OverviewAlertsFragment instance) {
            Objects.requireNonNull(instance);
            return new OverviewAlertsFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the health score fragment. create() returns a new injector on every call.
     */
    public final class HealthScoreFragmentInjectorFactory implements AndroidInjector.Factory<HealthScoreFragment> {
        public HealthScoreFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<HealthScoreFragment> create(HealthScoreFragment instance) {
            Objects.requireNonNull(instance);
            return new HealthScoreFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the connectivity summary fragment.
     */
    public final class ConnectivityFragmentInjectorFactory implements AndroidInjector.Factory<ConnectivityFragment> {
        public ConnectivityFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<ConnectivityFragment> create(ConnectivityFragment instance) {
            Objects.requireNonNull(instance);
            return new ConnectivityFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the connectivity drill-down fragment. Its injector fills the same two fields as
     * the summary fragment's.
     */
    public final class ConnectivityDrillDownFragmentInjectorFactory implements AndroidInjector.Factory<ConnectivityDrillDownFragment> {
        public ConnectivityDrillDownFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<ConnectivityDrillDownFragment> create(ConnectivityDrillDownFragment instance) {
            Objects.requireNonNull(instance);
            return new ConnectivityDrillDownFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the capacity prediction summary fragment.
     */
    public final class CapacityPredictionFragmentInjectorFactory implements AndroidInjector.Factory<CapacityPredictionFragment> {
        public CapacityPredictionFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<CapacityPredictionFragment> create(CapacityPredictionFragment instance) {
            Objects.requireNonNull(instance);
            return new CapacityPredictionFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the capacity prediction drill-down fragment.
     */
    public final class CapacityPredictionDrillDownFragmentInjectorFactory implements AndroidInjector.Factory<CapacityPredictionDrillDownFragment> {
        public CapacityPredictionDrillDownFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<CapacityPredictionDrillDownFragment> create(CapacityPredictionDrillDownFragment instance) {
            Objects.requireNonNull(instance);
            return new CapacityPredictionDrillDownFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the performance impacts summary fragment.
     */
    public final class PerformanceImpactsFragmentInjectorFactory implements AndroidInjector.Factory<PerformanceImpactsFragment> {
        public PerformanceImpactsFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<PerformanceImpactsFragment> create(PerformanceImpactsFragment instance) {
            Objects.requireNonNull(instance);
            return new PerformanceImpactsFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the performance impacts drill-down fragment.
     */
    public final class PerformanceImpactsDrillDownFragmentInjectorFactory implements AndroidInjector.Factory<PerformanceImpactsDrillDownFragment> {
        public PerformanceImpactsDrillDownFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<PerformanceImpactsDrillDownFragment> create(PerformanceImpactsDrillDownFragment instance) {
            Objects.requireNonNull(instance);
            return new PerformanceImpactsDrillDownFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the systems list fragment.
     */
    public final class SystemsListFragmentInjectorFactory implements AndroidInjector.Factory<SystemsListFragment> {
        public SystemsListFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<SystemsListFragment> create(SystemsListFragment instance) {
            Objects.requireNonNull(instance);
            return new SystemsListFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the system details fragment.
     */
    public final class SystemDetailsFragmentInjectorFactory implements AndroidInjector.Factory<SystemDetailsFragment> {
        public SystemDetailsFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<SystemDetailsFragment> create(SystemDetailsFragment instance) {
            Objects.requireNonNull(instance);
            return new SystemDetailsFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the performance impact details fragment. create() null-checks like the other
     * factories.
     */
    public final class PerformanceImpactDetailsFragmentInjectorFactory implements AndroidInjector.Factory<PerformanceImpactDetailsFragment> {
        public PerformanceImpactDetailsFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<PerformanceImpactDetailsFragment> create(PerformanceImpactDetailsFragment instance) {
            Objects.requireNonNull(instance);
            return new PerformanceImpactDetailsFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the health details fragment.
     */
    public final class HealthDetailsFragmentInjectorFactory implements AndroidInjector.Factory<HealthDetailsFragment> {
        public HealthDetailsFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<HealthDetailsFragment> create(HealthDetailsFragment instance) {
            Objects.requireNonNull(instance);
            return new HealthDetailsFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the capacity details fragment.
     */
    public final class CapacityDetailsFragmentInjectorFactory implements AndroidInjector.Factory<CapacityDetailsFragment> {
        public CapacityDetailsFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<CapacityDetailsFragment> create(CapacityDetailsFragment instance) {
            Objects.requireNonNull(instance);
            return new CapacityDetailsFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the performance details fragment.
     */
    public final class PerformanceDetailsFragmentInjectorFactory implements AndroidInjector.Factory<PerformanceDetailsFragment> {
        public PerformanceDetailsFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<PerformanceDetailsFragment> create(PerformanceDetailsFragment instance) {
            Objects.requireNonNull(instance);
            return new PerformanceDetailsFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the alerts fragment.
     */
    public final class AlertsFragmentInjectorFactory implements AndroidInjector.Factory<AlertsFragment> {
        public AlertsFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<AlertsFragment> create(AlertsFragment instance) {
            Objects.requireNonNull(instance);
            return new AlertsFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the alert details fragment.
     */
    public final class AlertDetailsFragmentInjectorFactory implements AndroidInjector.Factory<AlertDetailsFragment> {
        public AlertDetailsFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<AlertDetailsFragment> create(AlertDetailsFragment instance) {
            Objects.requireNonNull(instance);
            return new AlertDetailsFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the settings fragment. Its injector also supplies the cached messaging service.
     */
    public final class SettingsFragmentInjectorFactory implements AndroidInjector.Factory<SettingsFragment> {
        public SettingsFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<SettingsFragment> create(SettingsFragment instance) {
            Objects.requireNonNull(instance);
            return new SettingsFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the tenant switcher fragment.
     */
    public final class TenantSwitcherFragmentInjectorFactory implements AndroidInjector.Factory<TenantSwitcherFragment> {
        public TenantSwitcherFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<TenantSwitcherFragment> create(TenantSwitcherFragment instance) {
            Objects.requireNonNull(instance);
            return new TenantSwitcherFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the feedback fragment.
     */
    public final class FeedbackFragmentInjectorFactory implements AndroidInjector.Factory<FeedbackFragment> {
        public FeedbackFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<FeedbackFragment> create(FeedbackFragment instance) {
            Objects.requireNonNull(instance);
            return new FeedbackFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the notifications fragment.
     */
    public final class NotificationsFragmentInjectorFactory implements AndroidInjector.Factory<NotificationsFragment> {
        public NotificationsFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<NotificationsFragment> create(NotificationsFragment instance) {
            Objects.requireNonNull(instance);
            return new NotificationsFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the login fragment. Its injector also supplies the shared NetworkMonitor.
     */
    public final class LoginFragmentInjectorFactory implements AndroidInjector.Factory<LoginFragment> {
        public LoginFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<LoginFragment> create(LoginFragment instance) {
            Objects.requireNonNull(instance);
            return new LoginFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the splash screen fragment. Its injector also supplies preferences.
     */
    public final class SplashScreenFragmentInjectorFactory implements AndroidInjector.Factory<SplashScreenFragment> {
        public SplashScreenFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<SplashScreenFragment> create(SplashScreenFragment instance) {
            Objects.requireNonNull(instance);
            return new SplashScreenFragmentMembersInjector(instance);
        }
    }

    /**
     * Factory for the maintenance mode fragment, the last of the 26 classes in the dispatch map.
     */
    public final class MaintenanceModeFragmentInjectorFactory implements AndroidInjector.Factory<MaintenanceModeFragment> {
        public MaintenanceModeFragmentInjectorFactory(SingleActivityInjectorFactoryProvider unused) {
        }

        @Override
        public AndroidInjector<MaintenanceModeFragment> create(MaintenanceModeFragment instance) {
            Objects.requireNonNull(instance);
            return new MaintenanceModeFragmentMembersInjector(instance);
        }
    }

    public final class SingleActivityMembersInjector implements AndroidInjector<SingleActivity> {
        /**
         * The constructor argument is ignored, so one injector can fill any SingleActivity later
         * passed to inject().
         */
        public SingleActivityMembersInjector(SingleActivity unused) {
        }

        @Override
        public void inject(SingleActivity instance) {
            // The helper returns the object it was given, and that return value is discarded here.
            injectSingleActivity(instance);
        }

        private SingleActivity injectSingleActivity(SingleActivity instance) {
            // viewModelFactory, networkMonitor and messagingService come from DoubleCheck
            // providers, so they are the same instances every other screen receives. Only
            // dispatchingAndroidInjector is new for this activity.
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.dispatchingAndroidInjector = getAndroidInjector();
            instance.networkMonitor = networkMonitorProvider.get();
            instance.messagingService = messagingServiceProvider.get();
            return instance;
        }
    }

    /**
     * Members injector for the messaging service. It uses this component's cached API and
     * preferences alongside newly built key store objects.
     */
    public final class CloudIQFirebaseMessagingServiceMembersInjector implements AndroidInjector<CloudIQFirebaseMessagingService> {
        public CloudIQFirebaseMessagingServiceMembersInjector(CloudIQFirebaseMessagingService unused) {
        }

        @Override
        public void inject(CloudIQFirebaseMessagingService instance) {
            // The helper's return value is discarded, as in the other injectors.
            injectCloudIQFirebaseMessagingService(instance);
        }

        private CloudIQFirebaseMessagingService injectCloudIQFirebaseMessagingService(CloudIQFirebaseMessagingService instance) {
            // keyPairProvider and tokenCipher each trigger their own createKeyStoreService() call.
            // They therefore hold two distinct KeyStoreService objects built from the same
            // application context.
            instance.keyPairProvider = createKeyStoreService();
            instance.tokenCipher = new RsaCipher(createKeyStoreService());
            // Constructed here around the cached MobileApi rather than taken from
            // notificationRepositoryProvider, so it is a new repository object on each injection.
            instance.subscriptionRepository = new NotificationRepository(mobileApiProvider.get());
            // Receives the shared SharedPreferences singleton that the login and session view
            // models also get.
            instance.tokenPreferences = preferencesProvider.get();
            return instance;
        }
    }

    /**
     * Members injector for the overview fragment. The same two-field pattern repeats for most
     * fragments below.
     */
    public final class OverviewFragmentMembersInjector implements AndroidInjector<OverviewFragment> {
        public OverviewFragmentMembersInjector(OverviewFragment unused) {
        }

        @Override
        public void inject(OverviewFragment instance) {
            injectOverviewFragment(instance);
        }

        /**
         * injectAndroidInjector stores a fresh dispatcher on the fragment. Child fragments that
         * look up their nearest HasAndroidInjector parent then resolve through a new copy of the
         * 26-entry map. viewModelFactory gets the shared singleton.
         */
        private OverviewFragment injectOverviewFragment(OverviewFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            return instance;
        }
    }

    public final class OverviewAlertsFragmentMembersInjector implements AndroidInjector<OverviewAlertsFragment> {
        public OverviewAlertsFragmentMembersInjector(OverviewAlertsFragment unused) {
        }

        @Override
        public void inject(OverviewAlertsFragment instance) {
            injectOverviewAlertsFragment(instance);
        }

        /**
         * Same two assignments as the overview fragment: a new dispatcher, then the cached
         * ViewModelFactory.
         */
        private OverviewAlertsFragment injectOverviewAlertsFragment(OverviewAlertsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            return instance;
        }
    }

    public final class HealthScoreFragmentMembersInjector implements AndroidInjector<HealthScoreFragment> {
        public HealthScoreFragmentMembersInjector(HealthScoreFragment unused) {
        }

        @Override
        public void inject(HealthScoreFragment instance) {
            injectHealthScoreFragment(instance);
        }

        /**
         * The health score fragment gets its own dispatcher plus the shared ViewModelFactory.
         */
        private HealthScoreFragment injectHealthScoreFragment(HealthScoreFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            return instance;
        }
    }

    public final class ConnectivityFragmentMembersInjector implements AndroidInjector<ConnectivityFragment> {
        public ConnectivityFragmentMembersInjector(ConnectivityFragment unused) {
        }

        @Override
        public void inject(ConnectivityFragment instance) {
            injectConnectivityFragment(instance);
        }

        /**
         * The connectivity summary fragment receives the same two fields. The view models it
         * obtains come from the 12-entry map behind the factory.
         */
        private ConnectivityFragment injectConnectivityFragment(ConnectivityFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            return instance;
        }
    }

    public final class ConnectivityDrillDownFragmentMembersInjector implements AndroidInjector<ConnectivityDrillDownFragment> {
        public ConnectivityDrillDownFragmentMembersInjector(ConnectivityDrillDownFragment unused) {
        }

        @Override
        public void inject(ConnectivityDrillDownFragment instance) {
            injectConnectivityDrillDownFragment(instance);
        }

        /**
         * The drill-down fragment gets a separate dispatcher, but the same ViewModelFactory object
         * as the summary fragment.
         */
        private ConnectivityDrillDownFragment injectConnectivityDrillDownFragment(ConnectivityDrillDownFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            return instance;
        }
    }

    public final class CapacityPredictionFragmentMembersInjector implements AndroidInjector<CapacityPredictionFragment> {
        public CapacityPredictionFragmentMembersInjector(CapacityPredictionFragment unused) {
        }

        @Override
        public void inject(CapacityPredictionFragment instance) {
            injectCapacityPredictionFragment(instance);
        }

        /**
         * The dispatcher is assigned before viewModelFactory, matching the order used by the other
         * fragment injectors.
         */
        private CapacityPredictionFragment injectCapacityPredictionFragment(CapacityPredictionFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            return instance;
        }
    }

    public final class CapacityPredictionDrillDownFragmentMembersInjector implements AndroidInjector<CapacityPredictionDrillDownFragment> {
        public CapacityPredictionDrillDownFragmentMembersInjector(CapacityPredictionDrillDownFragment unused) {
        }

        @Override
        public void inject(CapacityPredictionDrillDownFragment instance) {
            injectCapacityPredictionDrillDownFragment(instance);
        }

        /**
         * Same pattern for the capacity drill-down fragment.
         */
        private CapacityPredictionDrillDownFragment injectCapacityPredictionDrillDownFragment(CapacityPredictionDrillDownFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            return instance;
        }
    }

    public final class PerformanceImpactsFragmentMembersInjector implements AndroidInjector<PerformanceImpactsFragment> {
        public PerformanceImpactsFragmentMembersInjector(PerformanceImpactsFragment unused) {
        }

        @Override
        public void inject(PerformanceImpactsFragment instance) {
            injectPerformanceImpactsFragment(instance);
        }

        /**
         * The performance impacts summary fragment receives a new dispatcher and the shared
         * factory.
         */
        private PerformanceImpactsFragment injectPerformanceImpactsFragment(PerformanceImpactsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            return instance;
        }
    }

    public final class PerformanceImpactsDrillDownFragmentMembersInjector implements AndroidInjector<PerformanceImpactsDrillDownFragment> {
        public PerformanceImpactsDrillDownFragmentMembersInjector(PerformanceImpactsDrillDownFragment unused) {
        }

        @Override
        public void inject(PerformanceImpactsDrillDownFragment instance) {
            injectPerformanceImpactsDrillDownFragment(instance);
        }

        /**
         * Same pattern for the performance impacts drill-down fragment.
         */
        private PerformanceImpactsDrillDownFragment injectPerformanceImpactsDrillDownFragment(PerformanceImpactsDrillDownFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            return instance;
        }
    }

    public final class SystemsListFragmentMembersInjector implements AndroidInjector<SystemsListFragment> {
        public SystemsListFragmentMembersInjector(SystemsListFragment unused) {
        }

        @Override
        public void inject(SystemsListFragment instance) {
            injectSystemsListFragment(instance);
        }

        /**
         * The systems list fragment's factory resolves SystemsListViewModel through the map entry
         * built from systemsRepositoryProvider.
         */
        private SystemsListFragment injectSystemsListFragment(SystemsListFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            return instance;
        }
    }

    public final class SystemDetailsFragmentMembersInjector implements AndroidInjector<SystemDetailsFragment> {
        public SystemDetailsFragmentMembersInjector(SystemDetailsFragment unused) {
        }

        @Override
        public void inject(SystemDetailsFragment instance) {
            injectSystemDetailsFragment(instance);
        }

        /**
         * The system details fragment gets the same two fields as the systems list fragment.
         */
        private SystemDetailsFragment injectSystemDetailsFragment(SystemDetailsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            return instance;
        }
    }

    public final class PerformanceImpactDetailsFragmentMembersInjector implements AndroidInjector<PerformanceImpactDetailsFragment> {
        public PerformanceImpactDetailsFragmentMembersInjector(PerformanceImpactDetailsFragment unused) {
        }

        @Override
        public void inject(PerformanceImpactDetailsFragment instance) {
            injectPerformanceImpactDetailsFragment(instance);
        }

        private PerformanceImpactDetailsFragment injectPerformanceImpactDetailsFragment(PerformanceImpactDetailsFragment instance) {
            instance.viewModelFactory = viewModelFactoryProvider.get();
            return instance;
        }
    }

    public final class HealthDetailsFragmentMembersInjector implements AndroidInjector<HealthDetailsFragment> {
        public HealthDetailsFragmentMembersInjector(HealthDetailsFragment unused) {
        }

        @Override
        public void inject(HealthDetailsFragment instance) {
            injectHealthDetailsFragment(instance);
        }

        /**
         * The health details fragment receives a new dispatcher and the cached ViewModelFactory.
         */
        private HealthDetailsFragment injectHealthDetailsFragment(HealthDetailsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            return instance;
        }
    }

    public final class CapacityDetailsFragmentMembersInjector implements AndroidInjector<CapacityDetailsFragment> {
        public CapacityDetailsFragmentMembersInjector(CapacityDetailsFragment unused) {
        }

        @Override
        public void inject(CapacityDetailsFragment instance) {
            injectCapacityDetailsFragment(instance);
        }

        /**
         * Same pattern for the capacity details fragment.
         */
        private CapacityDetailsFragment injectCapacityDetailsFragment(CapacityDetailsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            return instance;
        }
    }

    public final class PerformanceDetailsFragmentMembersInjector implements AndroidInjector<PerformanceDetailsFragment> {
        public PerformanceDetailsFragmentMembersInjector(PerformanceDetailsFragment unused) {
        }

        @Override
        public void inject(PerformanceDetailsFragment instance) {
            injectPerformanceDetailsFragment(instance);
        }

        /**
         * Same pattern for the performance details fragment.
         */
        private PerformanceDetailsFragment injectPerformanceDetailsFragment(PerformanceDetailsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            return instance;
        }
    }

    public final class AlertsFragmentMembersInjector implements AndroidInjector<AlertsFragment> {
        public AlertsFragmentMembersInjector(AlertsFragment unused) {
        }

        @Override
        public void inject(AlertsFragment instance) {
            injectAlertsFragment(instance);
        }

        /**
         * The alerts fragment's factory can produce AlertListViewModel from the map entry built on
         * the paging config provider.
         */
        private AlertsFragment injectAlertsFragment(AlertsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            return instance;
        }
    }

    public final class AlertDetailsFragmentMembersInjector implements AndroidInjector<AlertDetailsFragment> {
        public AlertDetailsFragmentMembersInjector(AlertDetailsFragment unused) {
        }

        @Override
        public void inject(AlertDetailsFragment instance) {
            injectAlertDetailsFragment(instance);
        }

        /**
         * The alert details fragment gets its own dispatcher plus the shared factory.
         */
        private AlertDetailsFragment injectAlertDetailsFragment(AlertDetailsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            return instance;
        }
    }

    public final class SettingsFragmentMembersInjector implements AndroidInjector<SettingsFragment> {
        public SettingsFragmentMembersInjector(SettingsFragment unused) {
        }

        @Override
        public void inject(SettingsFragment instance) {
            injectSettingsFragment(instance);
        }

        /**
         * Fills three fields: the dispatcher, the cached messaging service as firebaseService, and
         * the shared ViewModelFactory.
         */
        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            // The same object SingleActivity receives as messagingService, because both come from
            // one DoubleCheck provider.
            instance.firebaseService = messagingServiceProvider.get();
            instance.viewModelFactory = viewModelFactoryProvider.get();
            return instance;
        }
    }

    public final class TenantSwitcherFragmentMembersInjector implements AndroidInjector<TenantSwitcherFragment> {
        public TenantSwitcherFragmentMembersInjector(TenantSwitcherFragment unused) {
        }

        @Override
        public void inject(TenantSwitcherFragment instance) {
            injectTenantSwitcherFragment(instance);
        }

        private TenantSwitcherFragment injectTenantSwitcherFragment(TenantSwitcherFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            return instance;
        }
    }

    public final class FeedbackFragmentMembersInjector implements AndroidInjector<FeedbackFragment> {
        public FeedbackFragmentMembersInjector(FeedbackFragment unused) {
        }

        @Override
        public void inject(FeedbackFragment instance) {
            injectFeedbackFragment(instance);
        }

        /**
         * The feedback fragment receives a new dispatcher and the cached ViewModelFactory.
         */
        private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            return instance;
        }
    }

    public final class NotificationsFragmentMembersInjector implements AndroidInjector<NotificationsFragment> {
        public NotificationsFragmentMembersInjector(NotificationsFragment unused) {
        }

        @Override
        public void inject(NotificationsFragment instance) {
            injectNotificationsFragment(instance);
        }

        /**
         * Same pattern for the notifications fragment.
         */
        private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            return instance;
        }
    }

    public final class LoginFragmentMembersInjector implements AndroidInjector<LoginFragment> {
        public LoginFragmentMembersInjector(LoginFragment unused) {
        }

        @Override
        public void inject(LoginFragment instance) {
            injectLoginFragment(instance);
        }

        /**
         * Fills three fields. The view model factory and network monitor both come from cached
         * providers.
         */
        private LoginFragment injectLoginFragment(LoginFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            // networkMonitor is assigned the shared NetworkMonitor, the same instance
            // SingleActivity holds. It does not come from the view model map.
            instance.networkMonitor = networkMonitorProvider.get();
            return instance;
        }
    }

    public final class SplashScreenFragmentMembersInjector implements AndroidInjector<SplashScreenFragment> {
        public SplashScreenFragmentMembersInjector(SplashScreenFragment unused) {
        }

        @Override
        public void inject(SplashScreenFragment instance) {
            injectSplashScreenFragment(instance);
        }

        /**
         * Fills the dispatcher, the shared ViewModelFactory and the cached SharedPreferences, then
         * makes the key store and cipher calls below.
         */
        private SplashScreenFragment injectSplashScreenFragment(SplashScreenFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            // The same SharedPreferences object the login view model and messaging service
            // receive.
            instance.preferences = preferencesProvider.get();
            createKeyStoreService();
            // The RSA cipher is requested for its side effects only; the result is not kept.
            try {
                Cipher.getInstance("RSA/ECB/PKCS1Padding");
            } catch (GeneralSecurityException e) {
                // rethrow never returns normally. Writing throw before it tells the compiler this
                // path ends, so no return is needed after the catch block.
                throw rethrow(e);
            }
            return instance;
        }

        // Lets a checked exception propagate unchanged through inject().
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased at run time, so the original exception object
            // is thrown exactly as it was caught.
            throw (T) thrown;
        }
    }

    public final class MaintenanceModeFragmentMembersInjector implements AndroidInjector<MaintenanceModeFragment> {
        public MaintenanceModeFragmentMembersInjector(MaintenanceModeFragment unused) {
        }

        @Override
        public void inject(MaintenanceModeFragment instance) {
            injectMaintenanceModeFragment(instance);
        }

        /**
         * The maintenance mode fragment receives a new dispatcher and the shared ViewModelFactory,
         * like most fragments above.
         */
        private MaintenanceModeFragment injectMaintenanceModeFragment(MaintenanceModeFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
            instance.viewModelFactory = viewModelFactoryProvider.get();
            return instance;
        }
    }
}
