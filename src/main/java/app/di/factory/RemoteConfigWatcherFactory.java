/*
 * Supplies RemoteConfigWatcher objects, each built around whatever RemoteConfigUpdateUseCase the
 * wrapped provider returns at that moment.
 */
package app.di.factory;

import javax.inject.Provider;

import app.license.factory.RemoteConfigUpdateUseCase;

/**
 * Each get call builds a new RemoteConfigWatcher from the source provider's current value.
 */
public final class RemoteConfigWatcherFactory implements Provider {
    public final Provider<RemoteConfigUpdateUseCase> updateUseCaseProvider;

    public RemoteConfigWatcherFactory(Provider<RemoteConfigUpdateUseCase> updateUseCaseProvider) {
        this.updateUseCaseProvider = updateUseCaseProvider;
    }

    /**
     * Nothing here caches, so every call yields a distinct watcher unless a caller wraps this
     * factory.
     */
    @Override
    public Object get() {
        return new RemoteConfigWatcher(this.updateUseCaseProvider.get());
    }
}
