package app.navigation;

import android.content.Context;

import javax.inject.Provider;

import app.license.manager.LicenseManager;
import app.factory.LicenseMonitor;
import app.legal.guide.GuideUrlProvider;

public final class NavigatorFactory implements Provider<Navigator> {
    public final Provider<Context> contextProvider;

    public final Provider<GuideUrlProvider> prefsProvider;

    public final Provider<LicenseMonitor> connectivityProvider;

    public final Provider<LicenseManager> adLoaderProvider;

    public NavigatorFactory(Provider<Context> contextProvider,
                            Provider<GuideUrlProvider> prefsProvider,
                            Provider<LicenseMonitor> connectivityProvider,
                            Provider<LicenseManager> adLoaderProvider) {
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
        this.connectivityProvider = connectivityProvider;
        this.adLoaderProvider = adLoaderProvider;
    }

    /**
     * Each call builds a new Navigator and invokes all four providers, in the order of Navigator's
     * constructor parameters.
     */
    @Override
    public Navigator get() {
        return new Navigator(contextProvider.get(), prefsProvider.get(),
                connectivityProvider.get(), adLoaderProvider.get());
    }
}
