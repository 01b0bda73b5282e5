/*
 * Raw provider that builds a StoreSkusUseCase from the remote config repository and the schedulers
 * provider. Callers get an untyped Object back and must cast it.
 */
package app.license.factory;

import app.infrastructure.SchedulersProvider;
import app.remoteconfig.repository.RemoteConfigRepository;

import javax.inject.Provider;

public final class StoreSkusUseCaseFactory implements Provider {
    public final Provider<RemoteConfigRepository> repositoryProvider;
    public final Provider<SchedulersProvider> schedulersProvider;

    public StoreSkusUseCaseFactory(Provider<RemoteConfigRepository> repositoryProvider,
                                   Provider<SchedulersProvider> schedulersProvider) {
        // Only the providers are kept here, so creating the factory resolves no dependency at all.
        this.repositoryProvider = repositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    /**
     * Each call resolves both providers and returns a new StoreSkusUseCase. Nothing is cached
     * between calls.
     */
    @Override
    public Object get() {
        return new StoreSkusUseCase(repositoryProvider.get(), schedulersProvider.get());
    }
}
