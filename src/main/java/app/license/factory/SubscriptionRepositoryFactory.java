package app.license.factory;

import app.infrastructure.SchedulersProvider;
import app.remoteconfig.repository.RemoteConfigRepository;

public final class SubscriptionRepositoryFactory implements h.a.a {
    public final h.a.a<RemoteConfigRepository> repositoryProvider;
    public final h.a.a<SchedulersProvider> schedulersProvider;

    public SubscriptionRepositoryFactory(h.a.a<RemoteConfigRepository> repositoryProvider,
                                         h.a.a<SchedulersProvider> schedulersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    /**
     * Each call resolves both providers and returns a new GetTrialConfigUseCase. Nothing is cached
     * between calls.
     */
    @Override
    public Object get() {
        return new GetTrialConfigUseCase(repositoryProvider.get(), schedulersProvider.get());
    }
}
