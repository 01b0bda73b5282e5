package app.di.component;

import android.accessibilityservice.AccessibilityService;

import app.accessibility.gesture.ActionQueue;
import app.accessibility.gesture.ActionQueueFactory;
import app.accessibility.gesture.OverlayRemoverProviderFactory;
import app.accessibility.gesture.GesturePerformer;
import app.accessibility.gesture.OverlayRemoverProvider;
import app.accessibility.gesture.GesturePerformerFactory;
import app.accessibility.base.AccessibilitySupport;
import app.accessibility.base.ObservableAccessibilityService;
import app.accessibility.base.UnbindListeners;
import app.base.logging.LoggerHolder;
import app.gesture.GestureDispatcher;
import app.gesture.analytics.GestureReporter;
import app.overlay.module.AccessibilityCallbackFactory;
import app.overlay.module.AccessibilitySupportFactory;
import app.overlay.module.OverlayRemoverFactory;
import app.overlay.module.ServiceExtAliasFactory;
import app.overlay.module.ServiceExtFactory;
import app.overlay.module.ServiceExtHolder;
import app.input.dispatch.OverlayController;
import app.ui.setup.EmptyTag;
import app.ui.setup.GestureReporterFactory;
import app.engine.views.OverlayListener;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Wires the service-scoped providers; each is built from providers assigned before it, so the
 * constructor steps must keep their order.
 */
public final class AppComponent implements BillingListener {
    public final ApplicationComponent appModule;
    public Provider<ActionQueue> preferencesProvider;
    public Provider<AccessibilityService> accessibilityServiceProvider;
    public Provider<ObservableAccessibilityService> configProvider;
    public Provider<OverlayRemoverProvider> nullProvider;
    public Provider<GestureReporter> analyticsProvider;
    public Provider<GesturePerformer> serviceProvider;
    public Provider<GestureDispatcher> analyticsEventProvider;
    public Provider<UnbindListeners> prefsStoreProvider;
    public Provider<AccessibilitySupport> clickProvider;

    public AppComponent(ApplicationComponent appModule, ServiceExtHolder serviceExtHolder, EmptyTag emptyTag, OverlayListener overlayListener) {

        this.appModule = appModule;
        // every provider is wrapped in DoubleCheck unless it already is one
        Provider serviceExtFactory = new ServiceExtFactory(serviceExtHolder);
        if (!(serviceExtFactory instanceof DoubleCheck)) {
            serviceExtFactory = DoubleCheck.provider(serviceExtFactory);
        }
        // Must be assigned before the factories below that take configProvider as an argument.
        this.configProvider = serviceExtFactory;
        Provider supportFactory = new AccessibilitySupportFactory(serviceExtHolder, configProvider, appModule.screenProvider);
        if (!(supportFactory instanceof DoubleCheck)) {
            supportFactory = DoubleCheck.provider(supportFactory);
        }
        this.clickProvider = supportFactory;
        Provider factory = new ServiceExtAliasFactory(serviceExtHolder);
        if (!(factory instanceof DoubleCheck)) {
            factory = DoubleCheck.provider(factory);
        }
        this.accessibilityServiceProvider = factory;
        // A shared singleton instance rather than a new factory, yet it goes through the same
        // wrapping check.
        Provider controllerProvider = OverlayRemoverProviderFactory.InstanceHolder.instance;
        if (!(controllerProvider instanceof DoubleCheck)) {
            controllerProvider = DoubleCheck.provider(controllerProvider);
        }
        // Must be set before OverlayRemoverFactory and GesturePerformerFactory read it.
        this.nullProvider = controllerProvider;
        Provider removerFactory = new OverlayRemoverFactory(serviceExtHolder, configProvider, nullProvider);
        if (!(removerFactory instanceof DoubleCheck)) {
            removerFactory = DoubleCheck.provider(removerFactory);
        }
        this.analyticsEventProvider = removerFactory;
        // Needs the alias, support, remover and controller providers already assigned, plus
        // layout, screen and overlay preferences from appModule.
        Provider controllerFactory = new GesturePerformerFactory(accessibilityServiceProvider, clickProvider, appModule.layoutProvider, appModule.overlayPreferencesProvider, appModule.screenProvider, nullProvider, analyticsEventProvider);
        if (!(controllerFactory instanceof DoubleCheck)) {
            controllerFactory = DoubleCheck.provider(controllerFactory);
        }
        this.serviceProvider = controllerFactory;
        Provider callbackFactory = new AccessibilityCallbackFactory(serviceExtHolder, configProvider);
        if (!(callbackFactory instanceof DoubleCheck)) {
            callbackFactory = DoubleCheck.provider(callbackFactory);
        }
        this.prefsStoreProvider = callbackFactory;
        // Built from the controller and callback providers, so it must come after both.
        Provider queueFactory = new ActionQueueFactory(serviceProvider, prefsStoreProvider);
        if (!(queueFactory instanceof DoubleCheck)) {
            queueFactory = DoubleCheck.provider(queueFactory);
        }
        this.preferencesProvider = queueFactory;
        // Last step, since it depends on preferencesProvider and clickProvider set above.
        Provider reporterFactory = new GestureReporterFactory(emptyTag, preferencesProvider, appModule.analyticsTrackerProvider, clickProvider);
        if (!(reporterFactory instanceof DoubleCheck)) {
            reporterFactory = DoubleCheck.provider(reporterFactory);
        }
        this.analyticsProvider = reporterFactory;
    }

    @Override
    public final void onStateChanged(OverlayController overlayController) {
        appModule.layoutProvider.get();
        overlayController.layout = appModule.screenProvider.get();
        overlayController.screen = appModule.overlayPreferencesProvider.get();
        overlayController.preferences = appModule.removerProvider.get();
        overlayController.overlayRemoverProvider = nullProvider.get();
    }

    @Override
    public final void inject(app.engine.overlay.OverlayController correctionListener) {
        correctionListener.accessibilitySupport = clickProvider.get();
        correctionListener.dispatcherHook = appModule.easeLibPreferencesProvider.get();
        correctionListener.easeLibPreferences = appModule.preferencesBaseProvider.get();
        correctionListener.preferencesBase = appModule.analytics();
        correctionListener.analytics = appModule.analyticsTrackerProvider.get();
        correctionListener.actionMenuConfig = appModule.queuedActionExecutorProvider.get();
        correctionListener.queuedActionExecutor = preferencesProvider.get();
        correctionListener.mapper = appModule.snapshotProvider.get();
        correctionListener.overlayRemoverProvider = nullProvider.get();
    }

    @Override
    public final void inject(LoggerHolder loggerHolder) {
        // The crash logger receives the GestureReporter built by analyticsProvider.
        loggerHolder.attachedLogger = analyticsProvider.get();
    }
}
