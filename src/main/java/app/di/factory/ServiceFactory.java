package app.di.factory;

import app.license.factory.RemoteConfigUpdateUseCase;

/**
 * Each get call builds a new RemoteConfigWatcher from the source provider's current value.
 */
public final class ServiceFactory implements h.a.a {
    public final h.a.a<RemoteConfigUpdateUseCase> sourceProvider;

    public ServiceFactory(h.a.a<RemoteConfigUpdateUseCase> aVar) {
        this.sourceProvider = aVar;
    }

    @Override
    public Object get() {
        return new RemoteConfigWatcher(this.sourceProvider.get());
    }
}
