/*
 * Returns the accessibility service held in the ServiceExtHolder's accessibilityExt field on each
 * get(). It raises a NullPointerException with a fixed message if that field is null.
 */
package app.overlay.module;

import java.util.Objects;

import javax.inject.Provider;

import app.accessibility.base.ObservableAccessibilityService;

public final class ServiceExtFactory implements Provider {

    public final ServiceExtHolder module;

    public ServiceExtFactory(ServiceExtHolder module) {
        this.module = module;
    }

    @Override
    public ObservableAccessibilityService get() {
        ObservableAccessibilityService accessibilityExt = module.accessibilityExt;
        Objects.requireNonNull(accessibilityExt,
                "Cannot return null from a non-@Nullable @Provides method");
        return accessibilityExt;
    }
}
