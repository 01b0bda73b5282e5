/*
 * Typed provider for LicenseManager that collects six dependency providers and resolves them only
 * when get is called. It holds no state besides those providers, so creating the factory resolves
 * nothing, and it keeps no reference to the managers it hands out.
 */
package app.license.manager;

import javax.inject.Provider;

import app.billing.GoogleBilling;
import app.billing.LicenseStore;
import app.billing.ProductNameSource;
import app.factory.LicenseMonitor;
import app.license.IsLicenseApplicable;
import app.license.factory.StoreSkusUseCase;

public final class LicenseManagerFactory implements Provider<LicenseManager> {
    public final Provider<StoreSkusUseCase> storeSkusProvider;

    public final Provider<LicenseMonitor> licenseMonitorProvider;

    public final Provider<LicenseStore> licenseStoreProvider;

    public final Provider<ProductNameSource> productNameSourceProvider;

    public final Provider<GoogleBilling> billingProvider;

    /**
     * Supplies the flag that tells the manager whether to check the licence at all.
     * IsLicenseApplicableFactory is one such provider, and it always yields true.
     */
    public final Provider<IsLicenseApplicable> licenseApplicableProvider;

    public LicenseManagerFactory(Provider<StoreSkusUseCase> storeSkusProvider,
                                 Provider<LicenseMonitor> licenseMonitorProvider,
                                 Provider<LicenseStore> licenseStoreProvider,
                                 Provider<ProductNameSource> productNameSourceProvider,
                                 Provider<GoogleBilling> billingProvider,
                                 Provider<IsLicenseApplicable> licenseApplicableProvider) {
        this.storeSkusProvider = storeSkusProvider;
        this.licenseMonitorProvider = licenseMonitorProvider;
        this.licenseStoreProvider = licenseStoreProvider;
        this.productNameSourceProvider = productNameSourceProvider;
        this.billingProvider = billingProvider;
        this.licenseApplicableProvider = licenseApplicableProvider;
    }

    /**
     * Argument order must match LicenseManager's constructor: store SKUs use case, license
     * monitor, license store, product name source, billing, applicability check. Every get()
     * builds a new manager from newly provided dependencies.
     */
    @Override
    public LicenseManager get() {
        // Java evaluates the arguments left to right, so a provider that throws stops get before
        // any later provider is called.
        return new LicenseManager(storeSkusProvider.get(), licenseMonitorProvider.get(), licenseStoreProvider.get(),
                productNameSourceProvider.get(), billingProvider.get(), licenseApplicableProvider.get());
    }
}
