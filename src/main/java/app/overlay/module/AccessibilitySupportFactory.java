/*
 * Builds a new AccessibilitySupport on each get() from the accessibility service and error handler
 * its providers return. Every build runs the AccessibilitySupport constructor, which adds the
 * interactive-windows flag to the service's info and writes that info back. Each call therefore
 * repeats that service-info update.
 */
package app.overlay.module;

import javax.inject.Provider;

import app.accessibility.base.AccessibilitySupport;
import app.accessibility.base.ObservableAccessibilityService;
import app.infrastructure.ErrorHandler;

public final class AccessibilitySupportFactory implements Provider {

    public final ServiceExtHolder module;
    public final Provider<ObservableAccessibilityService> serviceExtProvider;
    public final Provider<ErrorHandler> crashLogerProvider;

    public AccessibilitySupportFactory(ServiceExtHolder module,
                                       Provider<ObservableAccessibilityService> serviceExtProvider,
                                       Provider<ErrorHandler> crashLogerProvider) {
        this.module = module;
        this.serviceExtProvider = serviceExtProvider;
        this.crashLogerProvider = crashLogerProvider;
    }

    @Override
    public AccessibilitySupport get() {
        ObservableAccessibilityService serviceExt = serviceExtProvider.get();
        ErrorHandler crashLogger = crashLogerProvider.get();
        // ObservableAccessibilityService is passed where the constructor expects an
        // AccessibilityService, so the provided object serves as the Android service itself.
        return new AccessibilitySupport(serviceExt, crashLogger);
    }
}
