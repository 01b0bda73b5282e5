/*
 * Creates and hands out the application's shared objects, and fills fields of services, views,
 * fragments and factories. The builder collects the context, the EulaPage content and the device
 * config, defaults the two modules, and calls the private constructor, which wires every provider
 * in initialize. Getters and inject methods only call get() on those providers, so each object
 * comes into being the first time something asks for it, and wrapped providers then return that
 * same object. Several getters are aliases that return the same provider's object under another
 * name.
 */
package app.core.joypad.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zalnera.ease_apps_common.ui.view.activity.MainActivity;
import com.zalnera.ease_joystick.preferences.ui.activity.PreferencesActivity;
import com.zalnera.ease_lib.application.action_generator.view.DragActionView;
import com.zalnera.ease_lib.infrastructure.a11y.accessibility_settings.view.activity.ErrorActivity;

import app.about.viewmodel.AboutViewModelFactory;
import app.accessibility.gesture.settings.ScrollModeSettings;
import app.accessibility.gesture.settings.ScrollModeSettingsFactory;
import app.accessibility.control.GestureController;
import app.accessibility.service.BaseAccessibilityService;
import app.accessibility.scroll.ScrollOverlay;
import app.actionviews.DragDropView;
import app.actionviews.PinchActionView;
import app.actionviews.ScrollActionView;
import app.actionviews.ScrollModeView;
import app.actionviews.drawing.ArrowDrawer;
import app.ads.AdsManager;
import app.ads.AdsManagerFactory;
import app.ads.LicenseInfo;
import app.ads.LicenseInfoFactory;
import app.license.manager.DemoTimer;
import app.license.manager.LicenseManager;
import app.license.manager.DemoTimerFactory;
import app.license.manager.LicenseManagerFactory;
import app.ads.trial.AdPresenter;
import app.ads.trial.AdPresenterFactory;
import app.ads.trial.TrialSetup;
import app.ads.trial.TrialSetupFactory;
import app.base.JoystickControllerFactory;
import app.base.JoystickController;
import app.base.logging.AbstractPreferenceListener;
import app.base.logging.AnalyticsTracker;
import app.base.logging.LoggerHolder;
import app.base.logging.TrackingSetup;
import app.base.logging.TrackingSetupFactory;
import app.billing.GoogleBillingFactory;
import app.billing.GoogleBilling;
import app.billing.LicenseStore;
import app.billing.LicenseStoreFactory;
import app.billing.PayloadSigner;
import app.billing.PayloadSignerFactory;
import app.billing.ProductNameSource;
import app.di.component.ApplicationComponent;
import app.di.component.ServiceComponent;
import app.di.factory.RemoteConfigWatcher;
import app.di.module.AdConfigFactory;
import app.di.module.AnalyticsTrackerFactory;
import app.di.module.LoggerHolderFactory;
import app.di.module.DefaultPreferencesFactory;
import app.di.module.EmptyHolder;
import app.di.module.EncodedTextSource;
import app.di.module.MenuEntriesFactory;
import app.di.module.ModeBinderFactory;
import app.di.module.EngineFactoryProvider;
import app.di.module.InputSettingsFactory;
import app.di.module.SettingsKeysFactory;
import app.di.module.ErrorHandlerFactory;
import app.dialog.ReleaseNewsPresenterFactory;
import app.dialog.ReleaseNewsPresenter;
import app.dispatch.DispatcherProvider;
import app.dispatch.MainDispatcherProvider;
import app.engine.EngineController;
import app.engine.OverlayPresenter;
import app.engine.devices.DeviceMonitor;
import app.engine.overlay.OverlayListeners;
import app.engine.overlay.OverlayListenersFactory;
import app.factory.LicenseMonitor;
import app.factory.LicenseMonitorFactory;
import app.factory.service.Holder;
import app.factory.service.ServiceProviderFactory;
import app.infrastructure.AppInfo;
import app.infrastructure.DisplayMetricsHelper;
import app.infrastructure.DisplayMetricsHelperFactory;
import app.infrastructure.ErrorHandler;
import app.infrastructure.OrientationTracker;
import app.infrastructure.OverlayPermissionChecker;
import app.infrastructure.OverlayPermissionCheckerFactory;
import app.infrastructure.OverlayPermissionPoller;
import app.infrastructure.OverlayPermissionPollerFactory;
import app.infrastructure.SchedulersProvider;
import app.legal.EulaPage;
import app.legal.guide.GuideUrlProvider;
import app.legal.guide.GuideUrlProviderFactory;
import app.license.IsLicenseApplicable;
import app.license.IsLicenseApplicableFactory;
import app.license.factory.RemoteConfigUpdateUseCaseFactory;
import app.license.factory.StoreSkusUseCaseFactory;
import app.license.factory.RemoteConfigUpdateUseCase;
import app.license.factory.StoreSkusUseCase;
import app.license.factory.TrialConfigUseCaseFactory;
import app.license.factory.TrialConfigUseCase;
import app.license.remote.RemoteConfigServiceFactory;
import app.license.remote.RemoteConfigService;
import app.ads.AdConfig;
import app.menu.entries.MenuEntries;
import app.navigation.Navigator;
import app.navigation.NavigatorFactory;
import app.overlay.ControllerProvider;
import app.overlay.FeatureGate;
import app.overlay.PrefStoreFactory;
import app.overlay.SettingsStore;
import app.overlay.module.AppInfoFactory;
import app.overlay.module.RemoteConfigFactory;
import app.overlay.module.RemoteConfigRepositoryFactory;
import app.overlay.module.OrientationTrackerFactory;
import app.overlay.module.PreferencesStoreFactory;
import app.overlay.module.SchedulerFactory;
import app.overlay.module.ServiceModule;
import app.overlay.module.ValidatedProviderFactory;
import app.release.ReleaseNewsStoreFactory;
import app.release.ReleaseNewsStore;
import app.remoteconfig.repository.RemoteConfigRepository;
import app.settings.SettingsKeys;
import app.settings.general.GeneralSettingsFragment;
import app.settings.input.InputSettings;
import app.settings.ui.UiSettings;
import app.settings.ui.UiSettingsFactory;
import app.state.ListenerHub;
import app.state.ListenerHubFactory;
import app.ui.about.AboutDialogFragment;
import app.ui.setup.EmptyHandle;
import app.ui.setup.EmptyToken;
import app.wiring.BillingUseCases;
import app.wiring.PreferencesUseCaseFactory;
import app.wiring.BillingUseCasesFactory;
import app.wiring.PreferencesUseCase;
import app.wiring.PurchaseLauncher;
import app.wiring.PurchaseLauncherFactory;
import billing.repository.LicenseRepository;
import billing.repository.PreferencesRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The application component, written by hand in the shape Dagger generates. The constructor only
 * joins the providers; nothing is created before the first get(). The stateful objects (those that
 * hold state, register listeners or must be shared) are kept once through DoubleCheck.
 */
public final class DaggerServiceComponent extends ApplicationComponent implements ServiceComponent {
    /**
     * This module is passed to most binding factories, and build() supplies a new one when none
     * was set.
     */
    public final EmptyHolder emptyHolder;
    /**
     * This module feeds the app info, remote config, scheduler and licence repository factories,
     * and build() defaults it like emptyHolder.
     */
    public final ServiceModule serviceModule;
    /**
     * Returns the builder's context on every get().
     */
    public Provider<Context> contextProvider;
    public Provider<EulaPage.Content> eulaContentProvider;
    /**
     * Read only by the DeviceMonitor lambda in initialize.
     */
    public Provider<DeviceMonitor.DeviceConfig> deviceConfigProvider;
    /**
     * Source of the shared preferences for the settings, settings store, licence store,
     * release-news and scroll-mode factories.
     */
    public Provider<SharedPreferences> sharedPreferencesProvider;
    /**
     * Built from the context and preferences, and settingsKeysProvider is built from it in turn.
     */
    public Provider<InputSettings> inputSettingsProvider;
    public Provider<SettingsKeys> settingsKeysProvider;
    public Provider<UiSettings> uiSettingsProvider;
    public Provider<MenuEntries> menuEntriesProvider;
    /**
     * A cached store over preferences and menu entries, shared by the feature gate and the
     * joystick controller.
     */
    public Provider<SettingsStore> settingsStoreProvider;
    /**
     * Cached, and taken by the feature gate, licence info, navigator, licence manager, ad
     * presenter and tracking setup.
     */
    public Provider<LicenseMonitor> licenseMonitorProvider;
    public Provider<FeatureGate> featureGateProvider;
    /**
     * Typed as the listener base class, though ModeBinderFactory builds it, and kept once.
     */
    public Provider<AbstractPreferenceListener> modeBinderProvider;
    /**
     * Cached and shared by billing, the engine controller, the joystick controller and the
     * crash-logger getter.
     */
    public Provider<ErrorHandler> errorHandlerProvider;
    public Provider<OverlayPresenter.Factory> engineFactoryProvider;
    public Provider<AdConfig> adConfigProvider;
    public Provider<AppInfo> appInfoProvider;
    public Provider<DisplayMetricsHelper> displayMetricsHelperProvider;
    public Provider<OrientationTracker> orientationTrackerProvider;
    public Provider<OverlayPermissionChecker> overlayPermissionCheckerProvider;
    public Provider<OverlayPermissionPoller> overlayPermissionPollerProvider;
    /**
     * Used by the navigator and handed out by getGuideUrlProvider.
     */
    public Provider<GuideUrlProvider> guideUrlProvider;
    public Provider<ListenerHub> listenerHubProvider;
    public Provider<OverlayListeners> overlayListenersProvider;
    public Provider<Holder> holderProvider;
    public Provider<LicenseInfo> licenseInfoProvider;
    public Provider<AdsManager> adsManagerProvider;
    public Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;
    public Provider<RemoteConfigService> remoteConfigServiceProvider;
    public Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;
    public Provider<SchedulersProvider> schedulersProvider;
    public Provider<RemoteConfigUpdateUseCase> remoteConfigUpdateUseCaseProvider;
    public Provider<StoreSkusUseCase> storeSkusUseCaseProvider;
    public Provider<TrialConfigUseCase> trialConfigUseCaseProvider;
    public Provider<RemoteConfigWatcher> remoteConfigWatcherProvider;
    public Provider<PayloadSigner> payloadSignerProvider;
    public Provider<LicenseStore> licenseStoreProvider;
    public Provider<ProductNameSource> productNameSourceProvider;
    /**
     * A cached billing object that the licence repository wraps through the service module and
     * that the licence manager and trial setup also take.
     */
    public Provider<GoogleBilling> googleBillingProvider;
    public Provider<LicenseRepository> licenseRepositoryProvider;
    public Provider<PreferencesRepository> preferencesRepositoryProvider;
    public Provider<IsLicenseApplicable> isLicenseApplicableProvider;
    public Provider<LicenseManager> licenseManagerProvider;
    public Provider<Navigator> navigatorProvider;
    public Provider<DemoTimer> demoTimerProvider;
    public Provider<AdPresenter> adPresenterProvider;
    public Provider<TrialSetup> trialSetupProvider;
    public Provider<TrackingSetup> trackingSetupProvider;
    public Provider<PurchaseLauncher> purchaseLauncherProvider;
    public Provider<BillingUseCases> billingUseCasesProvider;
    public Provider<PreferencesUseCase> preferencesUseCaseProvider;
    /**
     * Built from the context, preferences and app info, and read by the release-news presenter
     * factory.
     */
    public Provider<ReleaseNewsStore> releaseNewsStoreProvider;
    public Provider<ReleaseNewsPresenter> releaseNewsPresenterProvider;
    /**
     * Injected into the scrollSettings field of GestureController.
     */
    public Provider<ScrollModeSettings> scrollModeSettingsProvider;
    /**
     * Not cached, so each get() builds a new ArrowDrawer from the context and every injected view
     * gets its own.
     */
    public Provider<ArrowDrawer> arrowDrawerProvider;
    public Provider<DispatcherProvider> dispatcherProvider;
    /**
     * Cached, so the joystick controller and getDeviceMonitor share one monitor.
     */
    public Provider<DeviceMonitor> deviceMonitorProvider;
    public Provider<EngineController> engineControllerProvider;
    public Provider<LoggerHolder> loggerHolderProvider;
    /**
     * Cached, and its factory takes sixteen providers, so all of them must already be set when it
     * is assigned.
     */
    public Provider<JoystickController> joystickControllerProvider;

    /**
     * Private, so instances come only from Builder.build(), which checks the three required values
     * first.
     */
    private DaggerServiceComponent(EmptyHolder emptyHolder, ServiceModule serviceModule, Context context,
                                   EulaPage.Content eulaContent, DeviceMonitor.DeviceConfig deviceConfig) {
        this.emptyHolder = emptyHolder;
        this.serviceModule = serviceModule;
        initialize(context, eulaContent, deviceConfig);
    }

    /**
     * The only way to make a component, because the constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The unchecked casts narrow factory types to the provider types of the fields. Order matters:
     * each factory receives the field values at the moment of its call, so a provider used by a
     * later factory must be assigned above it or that factory would hold null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(Context context, EulaPage.Content eulaContent, DeviceMonitor.DeviceConfig deviceConfig) {
        // InstanceFactory wraps the given objects, so these three providers return exactly what
        // the builder received.
        this.contextProvider = InstanceFactory.create(context);
        this.eulaContentProvider = InstanceFactory.create(eulaContent);
        this.deviceConfigProvider = InstanceFactory.create(deviceConfig);
        // Preferences come first because input settings, UI settings, the settings store, the
        // licence store and several others take this provider.
        this.sharedPreferencesProvider = new DefaultPreferencesFactory(emptyHolder, contextProvider);
        // Input settings need both the context and preferences, and settings keys are derived from
        // input settings, so this order is fixed.
        this.inputSettingsProvider = new InputSettingsFactory(emptyHolder, contextProvider, sharedPreferencesProvider);
        this.settingsKeysProvider = new SettingsKeysFactory(emptyHolder, inputSettingsProvider);
        this.uiSettingsProvider = new UiSettingsFactory(contextProvider, sharedPreferencesProvider);
        this.menuEntriesProvider = new MenuEntriesFactory(emptyHolder);
        // With DoubleCheck, the first get() builds the store and every later get() returns that
        // same store, and the build happens at most once even across threads.
        this.settingsStoreProvider = DoubleCheck.provider(new PrefStoreFactory(sharedPreferencesProvider, menuEntriesProvider));
        // The factory holder's instance is cast to a provider and then wrapped, so one licence
        // monitor is shared.
        this.licenseMonitorProvider = DoubleCheck.provider((Provider<LicenseMonitor>) LicenseMonitorFactory.Holder.INSTANCE);
        // Not cached itself, but it takes the cached store and the cached licence monitor.
        this.featureGateProvider = new ControllerProvider(settingsStoreProvider, licenseMonitorProvider);
        // Assigned before ModeBinderFactory because that factory takes this provider.
        this.analyticsTrackerProvider = DoubleCheck.provider((Provider<AnalyticsTracker>) new AnalyticsTrackerFactory(emptyHolder, contextProvider));
        this.modeBinderProvider = DoubleCheck.provider((Provider<AbstractPreferenceListener>) new ModeBinderFactory(emptyHolder, sharedPreferencesProvider, inputSettingsProvider, analyticsTrackerProvider));
        this.errorHandlerProvider = DoubleCheck.provider((Provider<ErrorHandler>) new ErrorHandlerFactory(emptyHolder));
        this.engineFactoryProvider = new EngineFactoryProvider(emptyHolder);
        this.adConfigProvider = new AdConfigFactory(emptyHolder);
        this.appInfoProvider = new AppInfoFactory(serviceModule, contextProvider);
        this.displayMetricsHelperProvider = new DisplayMetricsHelperFactory(contextProvider);
        this.orientationTrackerProvider = DoubleCheck.provider((Provider<OrientationTracker>) new OrientationTrackerFactory(contextProvider));
        this.overlayPermissionCheckerProvider = new OverlayPermissionCheckerFactory(contextProvider);
        this.overlayPermissionPollerProvider = new OverlayPermissionPollerFactory(contextProvider, overlayPermissionCheckerProvider);
        this.guideUrlProvider = new GuideUrlProviderFactory(contextProvider);
        this.listenerHubProvider = DoubleCheck.provider(ListenerHubFactory.InstanceHolder.INSTANCE);
        this.overlayListenersProvider = DoubleCheck.provider((Provider<OverlayListeners>) OverlayListenersFactory.Holder.instance);
        // Used unwrapped, so whether the holder is shared depends on the holder's provider itself.
        this.holderProvider = ServiceProviderFactory.InstanceHolder.INSTANCE;
        // Licence info reads the cached licence monitor and feeds the cached ads manager below.
        this.licenseInfoProvider = new LicenseInfoFactory(licenseMonitorProvider);
        this.adsManagerProvider = DoubleCheck.provider((Provider<AdsManager>) new AdsManagerFactory(contextProvider, adConfigProvider, licenseInfoProvider));
        // Start of the remote config chain: the service is cached, and the repository, schedulers
        // and three use cases are built on it, ending in the cached watcher.
        this.firebaseRemoteConfigProvider = new RemoteConfigFactory(serviceModule);
        this.remoteConfigServiceProvider = DoubleCheck.provider((Provider<RemoteConfigService>) new RemoteConfigServiceFactory(appInfoProvider, firebaseRemoteConfigProvider, contextProvider));
        this.remoteConfigRepositoryProvider = new RemoteConfigRepositoryFactory(serviceModule, remoteConfigServiceProvider);
        this.schedulersProvider = new SchedulerFactory(serviceModule);
        this.remoteConfigUpdateUseCaseProvider = new RemoteConfigUpdateUseCaseFactory(remoteConfigRepositoryProvider, schedulersProvider);
        this.storeSkusUseCaseProvider = new StoreSkusUseCaseFactory(remoteConfigRepositoryProvider, schedulersProvider);
        this.trialConfigUseCaseProvider = new TrialConfigUseCaseFactory(remoteConfigRepositoryProvider, schedulersProvider);
        this.remoteConfigWatcherProvider = DoubleCheck.provider((Provider<RemoteConfigWatcher>) new app.di.factory.RemoteConfigWatcherFactory(remoteConfigUpdateUseCaseProvider));
        this.payloadSignerProvider = new PayloadSignerFactory(contextProvider);
        // The licence store pairs preferences with a payload signer, and both the demo timer and
        // the licence manager take it.
        this.licenseStoreProvider = new LicenseStoreFactory(sharedPreferencesProvider, payloadSignerProvider);
        // A method reference, so each get() creates a new EncodedTextSource.
        this.productNameSourceProvider = EncodedTextSource::new;
        // Billing is cached and feeds the licence repository and licence manager below, so it is
        // assigned before them.
        this.googleBillingProvider = DoubleCheck.provider(new GoogleBillingFactory(contextProvider, productNameSourceProvider, storeSkusUseCaseProvider, errorHandlerProvider));
        // The licence repository comes from the service module wrapping the cached billing
        // provider, and the purchase launcher, billing use cases and tracking setup all take it.
        this.licenseRepositoryProvider = new ValidatedProviderFactory(serviceModule, googleBillingProvider);
        this.preferencesRepositoryProvider = new PreferencesStoreFactory(sharedPreferencesProvider);
        this.isLicenseApplicableProvider = new IsLicenseApplicableFactory();
        // The licence manager must come before the navigator, which takes it, and the navigator
        // comes before the ad presenter and the trial setup.
        this.licenseManagerProvider = DoubleCheck.provider(new LicenseManagerFactory(storeSkusUseCaseProvider, licenseMonitorProvider, licenseStoreProvider, productNameSourceProvider, googleBillingProvider, isLicenseApplicableProvider));
        this.navigatorProvider = new NavigatorFactory(contextProvider, guideUrlProvider, licenseMonitorProvider, licenseManagerProvider);
        // The demo timer and ad presenter are cached, and the presenter joins the overlay
        // listeners, licence monitor, listener hub, navigator and demo timer.
        this.demoTimerProvider = DoubleCheck.provider(new DemoTimerFactory(licenseStoreProvider, trialConfigUseCaseProvider));
        this.adPresenterProvider = DoubleCheck.provider(new AdPresenterFactory(overlayListenersProvider, licenseMonitorProvider, listenerHubProvider, navigatorProvider, demoTimerProvider));
        // Trial setup is cached and takes the ad presenter, billing and navigator, all set above.
        this.trialSetupProvider = DoubleCheck.provider(new TrialSetupFactory(adPresenterProvider, googleBillingProvider, navigatorProvider));
        this.trackingSetupProvider = DoubleCheck.provider((Provider<TrackingSetup>) new TrackingSetupFactory(licenseMonitorProvider, licenseRepositoryProvider, adPresenterProvider, analyticsTrackerProvider));
        this.purchaseLauncherProvider = new PurchaseLauncherFactory(licenseRepositoryProvider);
        this.billingUseCasesProvider = new BillingUseCasesFactory(preferencesRepositoryProvider, licenseRepositoryProvider);
        this.preferencesUseCaseProvider = new PreferencesUseCaseFactory(preferencesRepositoryProvider);
        this.releaseNewsStoreProvider = new ReleaseNewsStoreFactory(contextProvider, sharedPreferencesProvider, appInfoProvider);
        this.releaseNewsPresenterProvider = new ReleaseNewsPresenterFactory(releaseNewsStoreProvider);
        this.scrollModeSettingsProvider = new ScrollModeSettingsFactory(contextProvider, sharedPreferencesProvider, displayMetricsHelperProvider);
        // The lambda reads contextProvider when get() runs, not at this point.
        this.arrowDrawerProvider = () -> new ArrowDrawer(contextProvider.get());
        // A method reference, so each get() makes a new MainDispatcherProvider.
        this.dispatcherProvider = MainDispatcherProvider::new;
        // The lambda is wrapped in DoubleCheck, so the context and device config are read once, on
        // the first get().
        this.deviceMonitorProvider = DoubleCheck.provider((Provider<DeviceMonitor>) () -> new DeviceMonitor(contextProvider.get(), deviceConfigProvider.get()));
        // Built with the cached error handler, so both share one handler.
        this.engineControllerProvider = DoubleCheck.provider((Provider<EngineController>) () -> new EngineController(errorHandlerProvider.get()));
        this.loggerHolderProvider = new LoggerHolderFactory(emptyHolder);
        // Assigned last among the providers because it depends on most of them.
        this.joystickControllerProvider = DoubleCheck.provider((Provider<JoystickController>) new JoystickControllerFactory(contextProvider, errorHandlerProvider, appInfoProvider, navigatorProvider, settingsKeysProvider, loggerHolderProvider, remoteConfigWatcherProvider, deviceMonitorProvider, engineControllerProvider, engineFactoryProvider, eulaContentProvider, trialSetupProvider, trackingSetupProvider, settingsStoreProvider, analyticsTrackerProvider, modeBinderProvider));
        // The providers the service subcomponent reads.
        this.errorHandler = errorHandlerProvider;
        // These fields belong to ApplicationComponent and get the same provider objects as the
        // fields above, so both sides share the cached instances.
        this.orientationTracker = orientationTrackerProvider;
        this.displayMetricsHelper = displayMetricsHelperProvider;
        this.inputSettings = inputSettingsProvider;
        this.overlayListeners = overlayListenersProvider;
        this.uiSettings = uiSettingsProvider;
        this.menuEntries = menuEntriesProvider;
        this.featureGate = featureGateProvider;
    }

    /**
     * settingsKeys, getSettingsKeys and getPreferences all return the object from
     * settingsKeysProvider.
     */
    @Override
    public SettingsKeys settingsKeys() {
        return settingsKeysProvider.get();
    }

    public SettingsKeys getSettingsKeys() {
        return settingsKeysProvider.get();
    }

    @Override
    public SettingsKeys getPreferences() {
        return settingsKeysProvider.get();
    }

    /**
     * navigatorProvider is not wrapped here, so whether calls share one navigator depends on
     * NavigatorFactory.
     */
    @Override
    public Navigator getNavigator() {
        return navigatorProvider.get();
    }

    @Override
    public AppInfo getAppInfo() {
        return appInfoProvider.get();
    }

    /**
     * Returns the activity class itself, with no provider involved.
     */
    @Override
    public Class<?> getMainActivityClass() {
        return MainActivity.class;
    }

    @Override
    public Class<?> getSettingsActivityClass() {
        return PreferencesActivity.class;
    }

    /**
     * Returns the cached presenter, which is the same object its provider gives to trial setup and
     * tracking setup.
     */
    @Override
    public AdPresenter getAdPresenter() {
        return adPresenterProvider.get();
    }

    @Override
    public AdsManager getAdsManager() {
        return adsManagerProvider.get();
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public ListenerHub listenerHub() {
        return listenerHubProvider.get();
    }

    /**
     * Returns the one cached monitor, creating it on the first call.
     */
    @Override
    public DeviceMonitor getDeviceMonitor() {
        return deviceMonitorProvider.get();
    }

    @Override
    public LicenseMonitor getLicenseMonitor() {
        return licenseMonitorProvider.get();
    }

    @Override
    public BillingUseCases getBillingUseCases() {
        return billingUseCasesProvider.get();
    }

    @Override
    public PreferencesUseCase getPreferencesUseCase() {
        return preferencesUseCaseProvider.get();
    }

    @Override
    public GuideUrlProvider getGuideUrlProvider() {
        return guideUrlProvider.get();
    }

    @Override
    public LicenseInfo getLicenseInfo() {
        return licenseInfoProvider.get();
    }

    /**
     * Cached, so repeated calls and the accessibility service injection get the same controller.
     */
    @Override
    public JoystickController getJoystickController() {
        return joystickControllerProvider.get();
    }

    @Override
    public ReleaseNewsStore getReleaseNewsStore() {
        return releaseNewsStoreProvider.get();
    }

    @Override
    public ReleaseNewsPresenter getReleaseNewsPresenter() {
        return releaseNewsPresenterProvider.get();
    }

    @Override
    public EulaPage.Content getEulaContent() {
        return eulaContentProvider.get();
    }

    /**
     * Returns the cached watcher over the remote config update use case.
     */
    @Override
    public RemoteConfigWatcher getRemoteConfigWatcher() {
        return remoteConfigWatcherProvider.get();
    }

    @Override
    public ErrorHandler getErrorHandler() {
        return errorHandlerProvider.get();
    }

    @Override
    public OverlayPermissionPoller getOverlayPermissionPoller() {
        return overlayPermissionPollerProvider.get();
    }

    @Override
    public OverlayPermissionChecker getOverlayPermissionChecker() {
        return overlayPermissionCheckerProvider.get();
    }

    @Override
    public PurchaseLauncher getPurchaseLauncher() {
        return purchaseLauncherProvider.get();
    }

    @Override
    public LicenseRepository getLicenseRepository() {
        return licenseRepositoryProvider.get();
    }

    /**
     * An alias of getLicenseRepository that returns the same provider's object.
     */
    @Override
    public LicenseRepository getStorage() {
        return licenseRepositoryProvider.get();
    }

    /**
     * An alias of getErrorHandler, and because the handler is cached, both return one object.
     */
    @Override
    public ErrorHandler getCrashLogger() {
        return errorHandlerProvider.get();
    }

    /**
     * An alias of getPurchaseLauncher.
     */
    @Override
    public PurchaseLauncher getDataStore() {
        return purchaseLauncherProvider.get();
    }

    /**
     * An alias of getLicenseMonitor that returns the cached monitor.
     */
    @Override
    public LicenseMonitor getPreferenceStore() {
        return licenseMonitorProvider.get();
    }

    /**
     * An alias of listenerHub that returns the cached hub.
     */
    @Override
    public ListenerHub getAccessibilityHelper() {
        return listenerHubProvider.get();
    }

    /**
     * Each inject method assigns the target's fields from the providers and overwrites any value
     * they held.
     */
    @Override
    public void inject(GeneralSettingsFragment fragment) {
        fragment.menuEntries = menuEntriesProvider.get();
        fragment.uiSettings = uiSettingsProvider.get();
    }

    /**
     * The orientation tracker, joystick controller and error handler are all cached, so every
     * injected service shares them.
     */
    @Override
    public void inject(BaseAccessibilityService service) {
        service.mScreenOrientation = orientationTrackerProvider.get();
        service.joystickController = joystickControllerProvider.get();
        service.crashLogger = errorHandlerProvider.get();
    }

    /**
     * dispatcherProvider is not cached, so each injected factory gets a new dispatcher provider.
     */
    @Override
    public void inject(license.viewmodel.LicenseViewModelFactory factory) {
        factory.info = appInfoProvider.get();
        factory.licenseState = licenseMonitorProvider.get();
        factory.dispatcherProvider = dispatcherProvider.get();
        factory.context = contextProvider.get();
    }

    @Override
    public void injectScrollOverlay(ScrollOverlay target) {
        target.easeLibPreferences = uiSettingsProvider.get();
    }

    /**
     * Each view receives its own new ArrowDrawer.
     */
    @Override
    public void injectScrollModeView(ScrollModeView target) {
        target.drawing = arrowDrawerProvider.get();
    }

    @Override
    public void injectDragDropView(DragDropView target) {
        target.drawing = arrowDrawerProvider.get();
    }

    /**
     * The three action views get the UI settings and a new ArrowDrawer as their line painter.
     */
    @Override
    public void injectPinchActionView(PinchActionView target) {
        target.settings = uiSettingsProvider.get();
        target.linePainter = arrowDrawerProvider.get();
    }

    @Override
    public void injectDragActionView(DragActionView target) {
        target.settings = uiSettingsProvider.get();
        target.linePainter = arrowDrawerProvider.get();
    }

    @Override
    public void injectScrollActionView(ScrollActionView target) {
        target.settings = uiSettingsProvider.get();
        target.linePainter = arrowDrawerProvider.get();
    }

    @Override
    public void injectGestureController(GestureController target) {
        target.scrollSettings = scrollModeSettingsProvider.get();
    }

    /**
     * Assigns nothing, so no field of the activity is filled here.
     */
    @Override
    public void injectErrorActivity(ErrorActivity target) {
    }

    /**
     * holderProvider is not wrapped in DoubleCheck here.
     */
    @Override
    public void injectObservableAccessibilityService(app.accessibility.base.ObservableAccessibilityService target) {
        target.holder = holderProvider.get();
    }

    /**
     * licenseRepositoryProvider is not wrapped, but the billing object behind it is cached.
     */
    @Override
    public void injectAboutViewModelFactory(AboutViewModelFactory target) {
        target.context = contextProvider.get();
        target.info = appInfoProvider.get();
        target.licenseState = licenseMonitorProvider.get();
        target.licenseRepository = licenseRepositoryProvider.get();
    }

    @Override
    public void injectAboutDialogFragment(AboutDialogFragment target) {
        target.navigator = navigatorProvider.get();
    }

    /**
     * Collects the component's inputs. Each setter rejects null at once with NullPointerException
     * and returns the builder for chaining.
     */
    public static final class Builder {
        private EmptyHolder emptyHolder;
        private ServiceModule serviceModule;
        private Context context;
        private EulaPage.Content eulaContent;
        private DeviceMonitor.DeviceConfig deviceConfig;

        /**
         * Private, so it is reached only through DaggerServiceComponent.builder().
         */
        private Builder() {
        }

        /** Module without bindings; kept for the builder's shape. */
        public Builder emptyToken(EmptyToken emptyToken) {
            Preconditions.checkNotNull(emptyToken);
            return this;
        }

        /**
         * Optional, because build() creates one if this is never called.
         */
        public Builder emptyHolder(EmptyHolder emptyHolder) {
            this.emptyHolder = Preconditions.checkNotNull(emptyHolder);
            return this;
        }

        /**
         * Optional like emptyHolder.
         */
        public Builder serviceModule(ServiceModule serviceModule) {
            this.serviceModule = Preconditions.checkNotNull(serviceModule);
            return this;
        }

        /** Module without bindings; kept for the builder's shape. */
        public Builder emptyHandle(EmptyHandle emptyHandle) {
            Preconditions.checkNotNull(emptyHandle);
            return this;
        }

        /**
         * Required, and build() fails without it.
         */
        public Builder context(Context context) {
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        public Builder eulaContent(EulaPage.Content eulaContent) {
            this.eulaContent = Preconditions.checkNotNull(eulaContent);
            return this;
        }

        public Builder deviceConfig(DeviceMonitor.DeviceConfig deviceConfig) {
            this.deviceConfig = Preconditions.checkNotNull(deviceConfig);
            return this;
        }

        public DaggerServiceComponent build() {
            // Missing modules are created here, so callers may set them or leave them out.
            if (emptyHolder == null) {
                this.emptyHolder = new EmptyHolder();
            }
            if (serviceModule == null) {
                this.serviceModule = new ServiceModule();
            }
            // The context, EulaPage content and device config have no default, and a missing one
            // makes build() throw IllegalStateException.
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(eulaContent, EulaPage.Content.class);
            Preconditions.checkBuilderRequirement(deviceConfig, DeviceMonitor.DeviceConfig.class);
            // All five values are non-null by this point.
            return new DaggerServiceComponent(emptyHolder, serviceModule, context, eulaContent, deviceConfig);
        }
    }
}
