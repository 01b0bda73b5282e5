/*
 * Builds one accessibility service's graph of memoized providers and uses it to fill fields of
 * overlay controllers and the logger holder. The constructor wraps each factory in a DoubleCheck
 * and stores it in a field that later factories take as input. The chain runs from the service
 * holder through support, dispatcher and performer, then to the queue and the reporter. Factories
 * receive providers rather than values, so nothing is built until a get call, and each provider
 * then returns one instance for the life of this object.
 */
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
import app.overlay.module.UnbindListenersFactory;
import app.overlay.module.AccessibilitySupportFactory;
import app.overlay.module.GestureDispatcherFactory;
import app.overlay.module.ServiceExtAliasFactory;
import app.overlay.module.ServiceExtFactory;
import app.overlay.module.ServiceExtHolder;
import app.input.dispatch.JoystickOverlayController;
import app.ui.setup.EmptyTag;
import app.ui.setup.GestureReporterFactory;
import app.engine.views.OverlayListener;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Wires the service-scoped providers; each is built from providers assigned before it, so the
 * constructor steps must keep their order.
 */
public final class A11yServiceSubcomponentImpl implements A11yServiceSubcomponent {
    /**
     * The constructor reads several of this object's provider fields at once, so they must already
     * be assigned when this subcomponent is built.
     */
    public final ApplicationComponent applicationComponent;
    /**
     * These fields are public and non-final, but only the constructor assigns them. A field still
     * null when a later factory is built would be captured as null and fail only on that factory's
     * first get.
     */
    public Provider<ActionQueue> actionQueueProvider;
    public Provider<AccessibilityService> accessibilityServiceProvider;
    public Provider<ObservableAccessibilityService> baseServiceProvider;
    public Provider<OverlayRemoverProvider> overlayRemoverProvider;
    public Provider<GestureReporter> gestureReporterProvider;
    public Provider<GesturePerformer> gesturePerformerProvider;
    public Provider<GestureDispatcher> gestureDispatcherProvider;
    public Provider<UnbindListeners> unbindListenersProvider;
    public Provider<AccessibilitySupport> accessibilitySupportProvider;

    /**
     * serviceExtHolder feeds the ext, alias, support, dispatcher and unbind factories, while
     * emptyTag reaches only the reporter factory.
     */
    public A11yServiceSubcomponentImpl(ApplicationComponent applicationComponent, ServiceExtHolder serviceExtHolder, EmptyTag emptyTag, OverlayListener overlayListener) {

        this.applicationComponent = applicationComponent;
        // every provider is wrapped in DoubleCheck unless it already is one
        Provider serviceExtFactory = new ServiceExtFactory(serviceExtHolder);
        if (!(serviceExtFactory instanceof DoubleCheck)) {
            // DoubleCheck.provider calls the factory on the first get and returns that same
            // instance on later gets, locking so that concurrent first calls agree.
            serviceExtFactory = DoubleCheck.provider(serviceExtFactory);
        }
        // Must be assigned before the factories below that take baseServiceProvider as an argument.
        this.baseServiceProvider = serviceExtFactory;
        Provider supportFactory = new AccessibilitySupportFactory(serviceExtHolder, baseServiceProvider, applicationComponent.errorHandler);
        if (!(supportFactory instanceof DoubleCheck)) {
            supportFactory = DoubleCheck.provider(supportFactory);
        }
        this.accessibilitySupportProvider = supportFactory;
        Provider factory = new ServiceExtAliasFactory(serviceExtHolder);
        if (!(factory instanceof DoubleCheck)) {
            factory = DoubleCheck.provider(factory);
        }
        // The alias provider and baseServiceProvider both come from serviceExtHolder, but through
        // separate factories with separate caches.
        this.accessibilityServiceProvider = factory;
        // A shared singleton instance rather than a new factory, yet it goes through the same
        // wrapping check.
        Provider controllerProvider = OverlayRemoverProviderFactory.InstanceHolder.instance;
        // Unless the shared instance is already a DoubleCheck, each subcomponent gets its own
        // wrapper and so its own cached OverlayRemoverProvider.
        if (!(controllerProvider instanceof DoubleCheck)) {
            controllerProvider = DoubleCheck.provider(controllerProvider);
        }
        // Must be set before GestureDispatcherFactory and GesturePerformerFactory read it.
        this.overlayRemoverProvider = controllerProvider;
        Provider removerFactory = new GestureDispatcherFactory(serviceExtHolder, baseServiceProvider, overlayRemoverProvider);
        if (!(removerFactory instanceof DoubleCheck)) {
            removerFactory = DoubleCheck.provider(removerFactory);
        }
        this.gestureDispatcherProvider = removerFactory;
        // Needs the alias, support, remover and controller providers already assigned, plus
        // orientation, metrics and error handler from applicationComponent.
        Provider controllerFactory = new GesturePerformerFactory(accessibilityServiceProvider, accessibilitySupportProvider, applicationComponent.orientationTracker, applicationComponent.displayMetricsHelper, applicationComponent.errorHandler, overlayRemoverProvider, gestureDispatcherProvider);
        if (!(controllerFactory instanceof DoubleCheck)) {
            controllerFactory = DoubleCheck.provider(controllerFactory);
        }
        this.gesturePerformerProvider = controllerFactory;
        // This factory takes only serviceExtHolder and baseServiceProvider, so its one ordering
        // need is to come before ActionQueueFactory.
        Provider callbackFactory = new UnbindListenersFactory(serviceExtHolder, baseServiceProvider);
        if (!(callbackFactory instanceof DoubleCheck)) {
            callbackFactory = DoubleCheck.provider(callbackFactory);
        }
        this.unbindListenersProvider = callbackFactory;
        // Built from the controller and callback providers, so it must come after both.
        Provider queueFactory = new ActionQueueFactory(gesturePerformerProvider, unbindListenersProvider);
        if (!(queueFactory instanceof DoubleCheck)) {
            queueFactory = DoubleCheck.provider(queueFactory);
        }
        this.actionQueueProvider = queueFactory;
        // Last step, since it depends on actionQueueProvider and accessibilitySupportProvider set above.
        Provider reporterFactory = new GestureReporterFactory(emptyTag, actionQueueProvider, applicationComponent.analyticsTrackerProvider, accessibilitySupportProvider);
        if (!(reporterFactory instanceof DoubleCheck)) {
            reporterFactory = DoubleCheck.provider(reporterFactory);
        }
        this.gestureReporterProvider = reporterFactory;
    }

    /**
     * Calls get on each provider at injection time. Application-scope values come from
     * applicationComponent, and the remover comes from this subcomponent's cache.
     */
    @Override
    public final void inject(JoystickOverlayController joystickOverlayController) {
        applicationComponent.orientationTracker.get();
        joystickOverlayController.errorHandler = applicationComponent.errorHandler.get();
        joystickOverlayController.screen = applicationComponent.displayMetricsHelper.get();
        joystickOverlayController.preferences = applicationComponent.inputSettings.get();
        // This is the same cached OverlayRemoverProvider that inject(OverlayController) assigns,
        // so both controllers share one instance within this subcomponent.
        joystickOverlayController.overlayRemoverProvider = overlayRemoverProvider.get();
    }

    @Override
    public final void inject(app.engine.overlay.OverlayController overlayController) {
        overlayController.accessibilitySupport = accessibilitySupportProvider.get();
        overlayController.pointerListeners = applicationComponent.overlayListeners.get();
        overlayController.uiSettings = applicationComponent.uiSettings.get();
        // settingsKeys is a method call, not a provider get, so the value is whatever the
        // application component returns on this call.
        overlayController.settingsKeys = applicationComponent.settingsKeys();
        overlayController.analytics = applicationComponent.analyticsTrackerProvider.get();
        overlayController.actionMenuConfig = applicationComponent.menuEntries.get();
        // The reporter factory was given this same actionQueueProvider, so any queue it obtains
        // from it is this object.
        overlayController.queuedActionExecutor = actionQueueProvider.get();
        overlayController.mapper = applicationComponent.featureGate.get();
        overlayController.overlayRemoverProvider = overlayRemoverProvider.get();
    }

    @Override
    public final void inject(LoggerHolder loggerHolder) {
        // The crash logger receives the GestureReporter built by gestureReporterProvider.
        loggerHolder.attachedLogger = gestureReporterProvider.get();
    }
}
