package app.overlay.module;

import java.util.Objects;

import javax.inject.Provider;

import app.license.remote.RemoteConfigService;

public final class RemoteConfigRepositoryFactory implements Provider {

    public final ServiceModule module;
    public final Provider<RemoteConfigService> provider;

    public RemoteConfigRepositoryFactory(ServiceModule module,
                              Provider<RemoteConfigService> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Re-exposes the RemoteConfigService binding with a non-null check; it returns the same
     * instance only if the upstream provider reuses one.
     */
    @Override
    public RemoteConfigService get() {
        RemoteConfigService provider = this.provider.get();
        Objects.requireNonNull(
                provider,
                "Cannot return null from a non-@Nullable @Provides method");
        return provider;
    }
}
