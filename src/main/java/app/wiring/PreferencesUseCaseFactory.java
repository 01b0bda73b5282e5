package app.wiring;

import billing.repository.PreferencesRepository;

import javax.inject.Provider;

public final class PreferencesUseCaseFactory implements Provider {
    public final Provider<PreferencesRepository> preferencesRepositoryProvider;

    public PreferencesUseCaseFactory(Provider<PreferencesRepository> repositoryProvider) {
        preferencesRepositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        return new PreferencesUseCase(preferencesRepositoryProvider.get());
    }
}
