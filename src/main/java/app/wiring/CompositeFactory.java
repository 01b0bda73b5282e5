package app.wiring;

import billing.repository.LicenseRepository;
import billing.repository.PreferencesRepository;

import javax.inject.Provider;

public final class CompositeFactory implements Provider {
    public final Provider<PreferencesRepository> preferencesProvider;
    public final Provider<LicenseRepository> verifierProvider;

    public CompositeFactory(Provider<PreferencesRepository> provider2, Provider<LicenseRepository> provider3) {
        preferencesProvider = provider2;
        verifierProvider = provider3;
    }

    @Override
    public Object get() {
        return new BillingUseCases(preferencesProvider.get(), verifierProvider.get());
    }
}
