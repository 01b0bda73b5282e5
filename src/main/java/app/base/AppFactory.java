package app.base;

import android.content.Context;

import app.base.logging.AbstractPreferenceListener;
import app.base.logging.AnalyticsTracker;
import app.base.logging.TrackingSetup;
import app.ads2.TrialSetup;
import app.di.factory.RemoteConfigWatcher;
import app.engine.EngineController;
import app.engine.OverlayPresenter;
import app.engine.devices.DeviceMonitor;
import app.infrastructure.AppEnvironment;
import app.infrastructure.AppInfo;
import app.infrastructure.ErrorHandler;
import app.legal.EulaPage;
import app.navigation.Navigator;
import app.overlay.SettingsStore;
import app.settings.SettingsKeys;

/**
 * Each get() builds a new JoystickController and never reuses an instance.
 */
public final class AppFactory implements h.a.a {
    public final h.a.a<Context> contextProvider;
    /**
     * Field names do not follow the provided types. Only the position in the constructor call
     * matters.
     */
    public final h.a.a<ErrorHandler> settingsProvider;
    public final h.a.a<AppInfo> analyticsProvider;
    public final h.a.a<Navigator> prefsProvider;
    public final h.a.a<SettingsKeys> screenProvider;
    public final h.a.a<AppEnvironment> usageProvider;
    public final h.a.a<RemoteConfigWatcher> adProvider;
    public final h.a.a<DeviceMonitor> licenseProvider;
    public final h.a.a<EngineController> eventProvider;
    public final h.a.a<OverlayPresenter.Factory> sessionProvider;
    public final h.a.a<EulaPage.Content> storageProvider;
    public final h.a.a<TrialSetup> clockProvider;
    public final h.a.a<TrackingSetup> trackingProvider;
    public final h.a.a<SettingsStore> billingProvider;
    public final h.a.a<AnalyticsTracker> configProvider;
    public final h.a.a<AbstractPreferenceListener> settingsStoreProvider;

    public AppFactory(h.a.a<Context> contextProvider, h.a.a<ErrorHandler> settingsProvider, h.a.a<AppInfo> analyticsProvider, h.a.a<Navigator> prefsProvider, h.a.a<SettingsKeys> screenProvider, h.a.a<AppEnvironment> usageProvider, h.a.a<RemoteConfigWatcher> adProvider, h.a.a<DeviceMonitor> licenseProvider, h.a.a<EngineController> eventProvider, h.a.a<OverlayPresenter.Factory> sessionProvider, h.a.a<EulaPage.Content> storageProvider, h.a.a<TrialSetup> clockProvider, h.a.a<TrackingSetup> trackingProvider, h.a.a<SettingsStore> billingProvider, h.a.a<AnalyticsTracker> configProvider, h.a.a<AbstractPreferenceListener> settingsStoreProvider) {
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
        AppEnvironment usage = this.usageProvider.get();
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
