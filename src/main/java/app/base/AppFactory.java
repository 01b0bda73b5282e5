package app.base;

import javax.inject.Provider;

import android.content.Context;

import app.base.logging.AbstractPreferenceListener;
import app.base.logging.AnalyticsTracker;
import app.base.logging.TrackingSetup;
import app.ads.trial.TrialSetup;
import app.di.factory.RemoteConfigWatcher;
import app.engine.EngineController;
import app.engine.OverlayPresenter;
import app.engine.devices.DeviceMonitor;
import app.base.logging.LoggerHolder;
import app.infrastructure.AppInfo;
import app.infrastructure.ErrorHandler;
import app.legal.EulaPage;
import app.navigation.Navigator;
import app.overlay.SettingsStore;
import app.settings.SettingsKeys;

/**
 * Each get() builds a new JoystickController and never reuses an instance.
 */
public final class AppFactory implements Provider {
    public final Provider<Context> contextProvider;
    /**
     * Field names do not follow the provided types. Only the position in the constructor call
     * matters.
     */
    public final Provider<ErrorHandler> settingsProvider;
    public final Provider<AppInfo> analyticsProvider;
    public final Provider<Navigator> prefsProvider;
    public final Provider<SettingsKeys> screenProvider;
    public final Provider<LoggerHolder> usageProvider;
    public final Provider<RemoteConfigWatcher> adProvider;
    public final Provider<DeviceMonitor> licenseProvider;
    public final Provider<EngineController> eventProvider;
    public final Provider<OverlayPresenter.Factory> sessionProvider;
    public final Provider<EulaPage.Content> storageProvider;
    public final Provider<TrialSetup> clockProvider;
    public final Provider<TrackingSetup> trackingProvider;
    public final Provider<SettingsStore> billingProvider;
    public final Provider<AnalyticsTracker> configProvider;
    public final Provider<AbstractPreferenceListener> settingsStoreProvider;

    public AppFactory(Provider<Context> contextProvider, Provider<ErrorHandler> settingsProvider, Provider<AppInfo> analyticsProvider, Provider<Navigator> prefsProvider, Provider<SettingsKeys> screenProvider, Provider<LoggerHolder> usageProvider, Provider<RemoteConfigWatcher> adProvider, Provider<DeviceMonitor> licenseProvider, Provider<EngineController> eventProvider, Provider<OverlayPresenter.Factory> sessionProvider, Provider<EulaPage.Content> storageProvider, Provider<TrialSetup> clockProvider, Provider<TrackingSetup> trackingProvider, Provider<SettingsStore> billingProvider, Provider<AnalyticsTracker> configProvider, Provider<AbstractPreferenceListener> settingsStoreProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.prefsProvider = prefsProvider;
        this.screenProvider = screenProvider;
        this.usageProvider = usageProvider;
        this.adProvider = adProvider;
        this.licenseProvider = licenseProvider;
        this.eventProvider = eventProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
        this.trackingProvider = trackingProvider;
        this.billingProvider = billingProvider;
        this.configProvider = configProvider;
        this.settingsStoreProvider = settingsStoreProvider;
    }

    @Override
    public Object get() {
        // All sixteen providers are resolved in declared order on every call. The argument order
        // below must match the JoystickController constructor parameter for parameter.
        Context context = this.contextProvider.get();
        ErrorHandler settings = this.settingsProvider.get();
        AppInfo analytics = this.analyticsProvider.get();
        Navigator prefs = this.prefsProvider.get();
        SettingsKeys screen = this.screenProvider.get();
        LoggerHolder usage = this.usageProvider.get();
        RemoteConfigWatcher ad = this.adProvider.get();
        DeviceMonitor license = this.licenseProvider.get();
        EngineController event = this.eventProvider.get();
        OverlayPresenter.Factory session = this.sessionProvider.get();
        EulaPage.Content storage = this.storageProvider.get();
        TrialSetup clock = this.clockProvider.get();
        TrackingSetup tracking = this.trackingProvider.get();
        SettingsStore billing = this.billingProvider.get();
        AnalyticsTracker analytics2 = this.configProvider.get();
        AbstractPreferenceListener store = this.settingsStoreProvider.get();
        return new JoystickController(context, settings, analytics, prefs, screen, usage, ad, license, event, session, storage, clock, tracking, billing, analytics2, store);
    }
}
