/*
 * Builds the app-wide JoystickController for the dependency graph from sixteen providers, one for
 * each constructor parameter. The constructor only stores the providers; get() resolves them all
 * and passes the results by position. Because the class implements the raw Provider type, get()
 * returns Object, and callers that need the controller must cast the result.
 */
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
public final class JoystickControllerFactory implements Provider {
    /**
     * The Context the controller keeps for its whole life and hands to its UsageTracker.
     */
    public final Provider<Context> contextProvider;
    public final Provider<ErrorHandler> errorHandlerProvider;
    public final Provider<AppInfo> appInfoProvider;
    public final Provider<Navigator> navigatorProvider;
    /**
     * The controller reads SettingsKeys for the EULA flag and passes its preferences to
     * PreferenceEventLogger.
     */
    public final Provider<SettingsKeys> settingsKeysProvider;
    /**
     * The holder of the gesture reporter the service attaches; the controller only keeps the
     * holder.
     */
    public final Provider<LoggerHolder> loggerHolderProvider;
    public final Provider<RemoteConfigWatcher> remoteConfigWatcherProvider;
    /**
     * The controller adds itself to this monitor's listeners and asks it hasDevices() whenever a
     * device is removed.
     */
    public final Provider<DeviceMonitor> deviceMonitorProvider;
    /**
     * The engine the controller starts and stops; only its state value 2 lets a new device start
     * it.
     */
    public final Provider<EngineController> engineControllerProvider;
    public final Provider<OverlayPresenter.Factory> engineFactoryProvider;
    /**
     * Its index forms the "eula_" preference key that decides whether the EULA is still pending.
     */
    public final Provider<EulaPage.Content> eulaContentProvider;
    public final Provider<TrialSetup> trialSetupProvider;
    public final Provider<TrackingSetup> trackingSetupProvider;
    public final Provider<SettingsStore> settingsStoreProvider;
    /**
     * The tracker shared by the controller's UsageTracker and PreferenceEventLogger.
     */
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    public final Provider<AbstractPreferenceListener> preferenceListenerProvider;

    /**
     * Stores the providers without calling them, so no dependency is created until get() runs.
     */
    public JoystickControllerFactory(Provider<Context> contextProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<AppInfo> appInfoProvider, Provider<Navigator> navigatorProvider, Provider<SettingsKeys> settingsKeysProvider, Provider<LoggerHolder> loggerHolderProvider, Provider<RemoteConfigWatcher> remoteConfigWatcherProvider, Provider<DeviceMonitor> deviceMonitorProvider, Provider<EngineController> engineControllerProvider, Provider<OverlayPresenter.Factory> engineFactoryProvider, Provider<EulaPage.Content> eulaContentProvider, Provider<TrialSetup> trialSetupProvider, Provider<TrackingSetup> trackingSetupProvider, Provider<SettingsStore> settingsStoreProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<AbstractPreferenceListener> preferenceListenerProvider) {
        this.contextProvider = contextProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.appInfoProvider = appInfoProvider;
        this.navigatorProvider = navigatorProvider;
        this.settingsKeysProvider = settingsKeysProvider;
        this.loggerHolderProvider = loggerHolderProvider;
        this.remoteConfigWatcherProvider = remoteConfigWatcherProvider;
        this.deviceMonitorProvider = deviceMonitorProvider;
        this.engineControllerProvider = engineControllerProvider;
        this.engineFactoryProvider = engineFactoryProvider;
        this.eulaContentProvider = eulaContentProvider;
        this.trialSetupProvider = trialSetupProvider;
        this.trackingSetupProvider = trackingSetupProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.preferenceListenerProvider = preferenceListenerProvider;
    }

    @Override
    public Object get() {
        // All sixteen providers are resolved in declared order on every call. The argument order
        // below must match the JoystickController constructor parameter for parameter.
        Context context = this.contextProvider.get();
        ErrorHandler errorHandler = this.errorHandlerProvider.get();
        AppInfo appInfo = this.appInfoProvider.get();
        Navigator navigator = this.navigatorProvider.get();
        SettingsKeys settingsKeys = this.settingsKeysProvider.get();
        LoggerHolder loggerHolder = this.loggerHolderProvider.get();
        RemoteConfigWatcher remoteConfigWatcher = this.remoteConfigWatcherProvider.get();
        DeviceMonitor deviceMonitor = this.deviceMonitorProvider.get();
        EngineController engineController = this.engineControllerProvider.get();
        OverlayPresenter.Factory engineFactory = this.engineFactoryProvider.get();
        EulaPage.Content eulaContent = this.eulaContentProvider.get();
        TrialSetup trialSetup = this.trialSetupProvider.get();
        TrackingSetup trackingSetup = this.trackingSetupProvider.get();
        SettingsStore settingsStore = this.settingsStoreProvider.get();
        AnalyticsTracker analyticsTracker = this.analyticsTrackerProvider.get();
        AbstractPreferenceListener preferenceListener = this.preferenceListenerProvider.get();
        // The controller's init block adds it to the device monitor's listeners and registers it
        // on the event registry. Each call therefore leaves one more live listener and subscriber.
        return new JoystickController(context, errorHandler, appInfo, navigator, settingsKeys, loggerHolder, remoteConfigWatcher, deviceMonitor, engineController, engineFactory, eulaContent, trialSetup, trackingSetup, settingsStore, analyticsTracker, preferenceListener);
    }
}
