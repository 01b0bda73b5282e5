package app.license.manager;

import javax.inject.Provider;

import app.billing.GoogleBilling;
import app.billing.LicenseStore;
import app.billing.ProductNameSource;
import app.factory.LicenseMonitor;
import app.license.IsLicenseApplicable;
import app.license.factory.StoreSkusUseCase;

public final class TaskFactory implements Provider<LicenseManager> {
    public final Provider<StoreSkusUseCase> apiProvider;

    public final Provider<LicenseMonitor> connectivityProvider;

    public final Provider<LicenseStore> statusProvider;

    public final Provider<ProductNameSource> consentProvider;

    public final Provider<GoogleBilling> dataProvider;

    public final Provider<IsLicenseApplicable> loaderProvider;

    public TaskFactory(Provider<StoreSkusUseCase> apiProvider,
                       Provider<LicenseMonitor> connectivityProvider,
                       Provider<LicenseStore> statusProvider,
                       Provider<ProductNameSource> consentProvider,
                       Provider<GoogleBilling> dataProvider,
                       Provider<IsLicenseApplicable> loaderProvider) {
        this.apiProvider = apiProvider;
        this.connectivityProvider = connectivityProvider;
        this.statusProvider = statusProvider;
        this.consentProvider = consentProvider;
        this.dataProvider = dataProvider;
        this.loaderProvider = loaderProvider;
    }

    /**
     * Argument order must match LicenseManager's constructor: store SKUs use case, license
     * monitor, license store, product name source, billing, applicability check. Every get()
     * builds a new manager from newly provided dependencies.
     */
    @Override
    public LicenseManager get() {
        return new LicenseManager(apiProvider.get(), connectivityProvider.get(), statusProvider.get(),
                consentProvider.get(), dataProvider.get(), loaderProvider.get());
    }
}
