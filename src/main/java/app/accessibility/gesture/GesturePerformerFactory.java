/*
 * A javax.inject Provider that assembles a GesturePerformer from seven other providers, one for
 * each constructor argument. The constructor only stores the providers, and get() asks them for
 * values, so every dependency is fetched again for each performer. Whether those values are shared
 * is up to each provider. Because the Provider type is raw, get() returns Object and callers cast
 * the result.
 */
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
public final class GesturePerformerFactory implements Provider {

    /**
     * Supplies the AccessibilityService that GesturePerformer receives as its first argument.
     */
    public final Provider<AccessibilityService> serviceProvider;
    public final Provider<AccessibilitySupport> supportProvider;
    public final Provider<OrientationTracker> orientationProvider;
    public final Provider<DisplayMetricsHelper> screenProvider;
    public final Provider<ErrorHandler> errorHandlerProvider;
    public final Provider<OverlayRemoverProvider> removerProvider;
    /**
     * Supplies the GestureDispatcher, which is the last GesturePerformer argument.
     */
    public final Provider<GestureDispatcher> dispatcherProvider;

    /**
     * Only stores the providers; nothing is created until get() is called.
     */
    public GesturePerformerFactory(
            Provider<AccessibilityService> serviceProvider,
            Provider<AccessibilitySupport> supportProvider,
            Provider<OrientationTracker> orientationProvider,
            Provider<DisplayMetricsHelper> screenProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<OverlayRemoverProvider> removerProvider,
            Provider<GestureDispatcher> dispatcherProvider) {
        this.serviceProvider = serviceProvider;
        this.supportProvider = supportProvider;
        this.orientationProvider = orientationProvider;
        this.screenProvider = screenProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.removerProvider = removerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        // Arguments must follow the GesturePerformer constructor order. Match each provider by its
        // type: service, AccessibilitySupport, OrientationTracker, DisplayMetricsHelper,
        // ErrorHandler, OverlayRemoverProvider, then GestureDispatcher.
        return new GesturePerformer(
                serviceProvider.get(), supportProvider.get(), orientationProvider.get(),
                screenProvider.get(), errorHandlerProvider.get(), removerProvider.get(), dispatcherProvider.get());
    }
}
