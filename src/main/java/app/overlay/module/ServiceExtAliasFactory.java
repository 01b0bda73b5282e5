/*
 * Hands out the accessibility service stored in the ServiceExtHolder's accessibilityExt field,
 * reading it at each get() call. It throws a NullPointerException instead of returning null when
 * that field is null.
 */
package app.overlay.module;

import java.util.Objects;

import javax.inject.Provider;

import app.accessibility.base.ObservableAccessibilityService;

public final class ServiceExtAliasFactory implements Provider {

    public final ServiceExtHolder module;

    public ServiceExtAliasFactory(ServiceExtHolder module) {
        this.module = module;
    }

    @Override
    public ObservableAccessibilityService get() {
        ObservableAccessibilityService accessibilityExtAlias = module.accessibilityExt;
        Objects.requireNonNull(accessibilityExtAlias,
                "Cannot return null from a non-@Nullable @Provides method");
        return accessibilityExtAlias;
    }
}
