package app.wiring;

import billing.repository.LicenseRepository;

import javax.inject.Provider;

public final class PurchaseLauncherFactory implements Provider {
    public final Provider<LicenseRepository> licenseRepositoryProvider;

    public PurchaseLauncherFactory(Provider<LicenseRepository> repositoryProvider) {
        licenseRepositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        return new PurchaseLauncher(licenseRepositoryProvider.get());
    }
}
