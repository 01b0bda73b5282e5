/*
 * Passes through the GoogleBilling instance from the injected provider. If the provider yields
 * null, it throws a NullPointerException with a fixed message, so callers of get() never receive
 * null.
 */
package app.overlay.module;

import java.util.Objects;

import javax.inject.Provider;

import app.billing.GoogleBilling;

public final class ValidatedProviderFactory implements Provider {

    public final ServiceModule module;
    public final Provider<GoogleBilling> provider;

    public ValidatedProviderFactory(ServiceModule module,
                                    Provider<GoogleBilling> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public GoogleBilling get() {
        GoogleBilling provider = this.provider.get();
        Objects.requireNonNull(
                provider,
                "Cannot return null from a non-@Nullable @Provides method");
        return provider;
    }
}
