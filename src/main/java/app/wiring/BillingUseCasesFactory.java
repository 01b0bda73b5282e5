package app.wiring;

import billing.repository.LicenseRepository;
import billing.repository.PreferencesRepository;

import javax.inject.Provider;

public final class BillingUseCasesFactory implements Provider {
    public final Provider<PreferencesRepository> preferencesRepositoryProvider;
    public final Provider<LicenseRepository> licenseRepositoryProvider;

    public BillingUseCasesFactory(Provider<PreferencesRepository> preferencesProvider, Provider<LicenseRepository> licenseProvider) {
        preferencesRepositoryProvider = preferencesProvider;
        licenseRepositoryProvider = licenseProvider;
    }

    @Override
    public Object get() {
        return new BillingUseCases(preferencesRepositoryProvider.get(), licenseRepositoryProvider.get());
    }
}
