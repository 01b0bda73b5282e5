package app.di.component;

import android.accessibilityservice.AccessibilityService;

import app.accessibility.gesture.ActionQueue;
import app.accessibility.gesture.ActionQueueFactory;
import app.accessibility.gesture.ControllerProvider;
import app.accessibility.gesture.GesturePerformer;
import app.accessibility.gesture.OverlayRemoverProvider;
import app.accessibility.gesture.ServiceControllerFactory;
import app.accessibility3.AccessibilitySupport;
import app.accessibility3.BaseAccessibilityService;
import app.accessibility3.UnbindListeners;
import app.base.correction.CorrectionListener;
import app.base.logging.LoggerHolder;
import app.gesture.GestureDispatcher;
import app.gesture2.GestureReporter;
import app.overlay.module.AccessibilityCallbackFactory;
import app.overlay.module.AccessibilitySupportFactory;
import app.overlay.module.OverlayRemoverFactory;
import app.overlay.module.ServiceExtAliasFactory;
import app.overlay.module.ServiceExtFactory;
import app.overlay.module.ServiceExtHolder;
import app.service.OverlayController;
import app.ui.setup.EmptyTag;
import app.ui.setup.GestureReporterFactory;

/**
 * Wires the service-scoped providers; each is built from providers assigned before it, so the
 * constructor steps must keep their order.
 */
public final class AppComponent implements ServiceInjector {
    public final ApplicationComponent appModule;
    public h.a.a<ActionQueue> preferencesProvider;
    public h.a.a<AccessibilityService> accessibilityServiceProvider;
    public h.a.a<BaseAccessibilityService> configProvider;
    public h.a.a<OverlayRemoverProvider> nullProvider;
    public h.a.a<GestureReporter> analyticsProvider;
    public h.a.a<GesturePerformer> serviceProvider;
    public h.a.a<GestureDispatcher> analyticsEventProvider;
    public h.a.a<UnbindListeners> prefsStoreProvider;
    public h.a.a<AccessibilitySupport> clickProvider;

    public AppComponent(ApplicationComponent appModule, ServiceExtHolder serviceExtHolder, EmptyTag emptyTag, OverlayListener overlayListener) {

        this.appModule = appModule;
        // every provider is wrapped in f.a.a unless it already is one
        h.a.a serviceExtFactory = new ServiceExtFactory(serviceExtHolder);
        Object uninitialized = f.a.a.a;
        if (!(serviceExtFactory instanceof f.a.a)) {
            serviceExtFactory = new f.a.a<>(serviceExtFactory);
        }
        // Must be assigned before the factories below that take configProvider as an argument.
        this.configProvider = serviceExtFactory;
        h.a.a supportFactory = new AccessibilitySupportFactory(serviceExtHolder, configProvider, appModule.screenProvider);
        if (!(supportFactory instanceof f.a.a)) {
            supportFactory = new f.a.a<>(supportFactory);
        }
        this.clickProvider = supportFactory;
        h.a.a factory = new ServiceExtAliasFactory(serviceExtHolder);
        if (!(factory instanceof f.a.a)) {
            factory = new f.a.a<>(factory);
        }
        this.accessibilityServiceProvider = factory;
        // A shared singleton instance rather than a new factory, yet it goes through the same
        // wrapping check.
        h.a.a controllerProvider = ControllerProvider.InstanceHolder.INSTANCE;
        if (!(controllerProvider instanceof f.a.a)) {
            controllerProvider = new f.a.a<>(controllerProvider);
        }
        // Must be set before OverlayRemoverFactory and ServiceControllerFactory read it.
        this.nullProvider = controllerProvider;
        h.a.a removerFactory = new OverlayRemoverFactory(serviceExtHolder, configProvider, nullProvider);
        if (!(removerFactory instanceof f.a.a)) {
            removerFactory = new f.a.a<>(removerFactory);
        }
        this.analyticsEventProvider = removerFactory;
        // Needs the alias, support, remover and controller providers already assigned, plus
        // layout, screen and overlay preferences from appModule.
        h.a.a controllerFactory = new ServiceControllerFactory(accessibilityServiceProvider, clickProvider, appModule.layoutProvider, appModule.overlayPreferencesProvider, appModule.screenProvider, nullProvider, analyticsEventProvider);
        if (!(controllerFactory instanceof f.a.a)) {
            controllerFactory = new f.a.a<>(controllerFactory);
        }
        this.serviceProvider = controllerFactory;
        h.a.a callbackFactory = new AccessibilityCallbackFactory(serviceExtHolder, configProvider);
        if (!(callbackFactory instanceof f.a.a)) {
            callbackFactory = new f.a.a<>(callbackFactory);
        }
        this.prefsStoreProvider = callbackFactory;
        // Built from the controller and callback providers, so it must come after both.
        h.a.a queueFactory = new ActionQueueFactory(serviceProvider, prefsStoreProvider);
        if (!(queueFactory instanceof f.a.a)) {
            queueFactory = new f.a.a<>(queueFactory);
        }
        this.preferencesProvider = queueFactory;
        // Last step, since it depends on preferencesProvider and clickProvider set above.
        h.a.a reporterFactory = new GestureReporterFactory(emptyTag, preferencesProvider, appModule.analyticsTrackerProvider, clickProvider);
        if (!(reporterFactory instanceof f.a.a)) {
            reporterFactory = new f.a.a<>(reporterFactory);
        }
        this.analyticsProvider = reporterFactory;
    }

    @Override
    public final void onStateChanged(OverlayController overlayController) {
        appModule.layoutProvider.get();
        overlayController.screen = appModule.screenProvider.get();
        overlayController.preferences = appModule.overlayPreferencesProvider.get();
        overlayController.overlayRemoverProvider = appModule.removerProvider.get();
        overlayController.snapshot = nullProvider.get();
    }

    @Override
    public final void attachListener(CorrectionListener correctionListener) {
        correctionListener.dispatcherHook = clickProvider.get();
        correctionListener.easeLibPreferences = appModule.easeLibPreferencesProvider.get();
        correctionListener.preferencesBase = appModule.preferencesBaseProvider.get();
        correctionListener.analytics = appModule.analytics();
        correctionListener.actionMenuConfig = appModule.analyticsTrackerProvider.get();
        correctionListener.queuedActionExecutor = appModule.queuedActionExecutorProvider.get();
        correctionListener.mapper = preferencesProvider.get();
        correctionListener.snapshot = appModule.snapshotProvider.get();
        correctionListener.service = nullProvider.get();
    }

    @Override
    public final void attachLogger(LoggerHolder loggerHolder) {
        // The crash logger receives the GestureReporter built by analyticsProvider.
        loggerHolder.crashLogger = analyticsProvider.get();
    }
}
