package app.di.factory;

import javax.inject.Provider;

import app.license.factory.RemoteConfigUpdateUseCase;

/**
 * Each get call builds a new RemoteConfigWatcher from the source provider's current value.
 */
public final class ServiceFactory implements Provider {
    public final Provider<RemoteConfigUpdateUseCase> sourceProvider;

    public ServiceFactory(Provider<RemoteConfigUpdateUseCase> aVar) {
        this.sourceProvider = aVar;
    }

    @Override
    public Object get() {
        return new RemoteConfigWatcher(this.sourceProvider.get());
    }
}
