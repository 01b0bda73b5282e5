package app.overlay.module;

import java.util.Objects;

import javax.inject.Provider;

import app.accessibility.base.ObservableAccessibilityService;
import app.accessibility.base.UnbindListeners;

public final class UnbindListenersFactory implements Provider {

    public final ServiceExtHolder module;
    public final Provider<ObservableAccessibilityService> serviceExtProvider;

    public UnbindListenersFactory(ServiceExtHolder module,
                                        Provider<ObservableAccessibilityService> serviceExtProvider) {
        this.module = module;
        this.serviceExtProvider = serviceExtProvider;
    }

    /**
     * Reads the listeners field from the service at request time; it must be assigned first, or
     * requireNonNull throws NullPointerException.
     */
    @Override
    public UnbindListeners get() {
        ObservableAccessibilityService serviceExt = serviceExtProvider.get();
        UnbindListeners provider = serviceExt.unbindListeners;
        Objects.requireNonNull(
                provider,
                "Cannot return null from a non-@Nullable @Provides method");
        return provider;
    }
}
