package app.wiring;

import billing.repository.LicenseRepository;

import javax.inject.Provider;

public final class SingleFactory implements Provider {
    public final Provider<LicenseRepository> platformVerifierProvider;

    public SingleFactory(Provider<LicenseRepository> provider) {
        platformVerifierProvider = provider;
    }

    @Override
    public Object get() {
        return new PurchaseLauncher(platformVerifierProvider.get());
    }
}
