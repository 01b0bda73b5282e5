package app.accessibility.gesture;

import android.accessibilityservice.AccessibilityService;

import javax.inject.Provider;

import app.infrastructure.DisplayMetricsHelper;
import app.infrastructure.ErrorHandler;
import app.infrastructure.OrientationTracker;
import app.accessibility.base.AccessibilitySupport;
import app.gesture.GestureDispatcher;

/**
 * Builds a new GesturePerformer on every get(); nothing is cached.
 */
public final class ServiceControllerFactory implements Provider {

    public final Provider<AccessibilityService> serviceProvider;
    public final Provider<AccessibilitySupport> windowFinderProvider;
    public final Provider<OrientationTracker> gestureProvider;
    public final Provider<DisplayMetricsHelper> nodeProvider;
    public final Provider<ErrorHandler> controllerProvider;
    public final Provider<OverlayRemoverProvider> stateProvider;
    public final Provider<GestureDispatcher> dispatcherProvider;

    public ServiceControllerFactory(
            Provider<AccessibilityService> serviceProvider,
            Provider<AccessibilitySupport> windowFinderProvider,
            Provider<OrientationTracker> gestureProvider,
            Provider<DisplayMetricsHelper> nodeProvider,
            Provider<ErrorHandler> controllerProvider,
            Provider<OverlayRemoverProvider> stateProvider,
            Provider<GestureDispatcher> dispatcherProvider) {
        this.serviceProvider = serviceProvider;
        this.windowFinderProvider = windowFinderProvider;
        this.gestureProvider = gestureProvider;
        this.nodeProvider = nodeProvider;
        this.controllerProvider = controllerProvider;
        this.stateProvider = stateProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        // Arguments must follow the GesturePerformer constructor order. Match each provider by its
        // type: service, AccessibilitySupport, OrientationTracker, DisplayMetricsHelper,
        // ErrorHandler, OverlayRemoverProvider, then GestureDispatcher.
        return new GesturePerformer(
                serviceProvider.get(), windowFinderProvider.get(), gestureProvider.get(),
                nodeProvider.get(), controllerProvider.get(), stateProvider.get(), dispatcherProvider.get());
    }
}
