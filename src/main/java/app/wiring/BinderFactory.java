package app.wiring;

import billing.repository.PreferencesRepository;

import javax.inject.Provider;

public final class BinderFactory implements Provider {
    public final Provider<PreferencesRepository> platformPreferencesProvider;

    public BinderFactory(Provider<PreferencesRepository> provider) {
        platformPreferencesProvider = provider;
    }

    @Override
    public Object get() {
        return new PreferencesUseCase(platformPreferencesProvider.get());
    }
}
