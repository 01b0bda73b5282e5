package app.overlay.module;

import android.os.Build;

import javax.inject.Provider;

import app.accessibility.gesture.OverlayRemoverProvider;
import app.accessibility.base.ObservableAccessibilityService;
import app.gesture.AccessibilityGestureDispatcher;
import app.gesture.NoOpGestureDispatcher;

public final class GestureDispatcherFactory implements Provider {

    public final ServiceExtHolder module;
    public final Provider<ObservableAccessibilityService> serviceExtProvider;
    public final Provider<OverlayRemoverProvider> overlayRemoverProvider;

    public GestureDispatcherFactory(ServiceExtHolder module,
                                 Provider<ObservableAccessibilityService> serviceExtProvider,
                                 Provider<OverlayRemoverProvider> overlayRemoverProvider) {
        this.module = module;
        this.serviceExtProvider = serviceExtProvider;
        this.overlayRemoverProvider = overlayRemoverProvider;
    }

    /**
     * Dispatching gestures from an accessibility service needs API 24, so older devices get a
     * dispatcher that does nothing. Both providers are resolved even when the remover is not
     * passed on.
     */
    @Override
    public Object get() {
        ObservableAccessibilityService serviceExt = serviceExtProvider.get();
        OverlayRemoverProvider remover = overlayRemoverProvider.get();
        return Build.VERSION.SDK_INT >= 24
                ? new AccessibilityGestureDispatcher(serviceExt, true, remover)
                : new NoOpGestureDispatcher();
    }
}
