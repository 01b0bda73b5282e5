/*
 * Provider that builds a Navigator from four injected providers, one per constructor argument. The
 * providers are read in get, not in the constructor, so their values reflect the moment a
 * Navigator is requested.
 */
package app.navigation;

import android.content.Context;

import javax.inject.Provider;

import app.license.manager.LicenseManager;
import app.factory.LicenseMonitor;
import app.legal.guide.GuideUrlProvider;

public final class NavigatorFactory implements Provider<Navigator> {
    public final Provider<Context> contextProvider;

    public final Provider<GuideUrlProvider> guideUrlProviderProvider;

    public final Provider<LicenseMonitor> licenseMonitorProvider;

    public final Provider<LicenseManager> licenseManagerProvider;

    public NavigatorFactory(Provider<Context> contextProvider,
                            Provider<GuideUrlProvider> guideUrlProviderProvider,
                            Provider<LicenseMonitor> licenseMonitorProvider,
                            Provider<LicenseManager> licenseManagerProvider) {
        this.contextProvider = contextProvider;
        this.guideUrlProviderProvider = guideUrlProviderProvider;
        this.licenseMonitorProvider = licenseMonitorProvider;
        this.licenseManagerProvider = licenseManagerProvider;
    }

    @Override
    public Navigator get() {
        // Each call queries every provider once and returns a new Navigator, so two calls yield
        // two distinct instances.
        return new Navigator(contextProvider.get(), guideUrlProviderProvider.get(),
                licenseMonitorProvider.get(), licenseManagerProvider.get());
    }
}
