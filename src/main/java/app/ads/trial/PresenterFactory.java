package app.ads.trial;

import javax.inject.Provider;

import app.license.manager.DemoTimer;
import app.engine.overlay.OverlayListeners;
import app.factory.LicenseMonitor;
import app.navigation.Navigator;
import app.state.ListenerHub;

public final class PresenterFactory implements Provider<AdPresenter> {
    public final Provider<OverlayListeners> settingsProvider;

    public final Provider<LicenseMonitor> connectivityProvider;

    public final Provider<ListenerHub> consentProvider;

    public final Provider<Navigator> navigatorProvider;

    public final Provider<DemoTimer> adLoaderProvider;

    public PresenterFactory(Provider<OverlayListeners> settingsProvider,
                            Provider<LicenseMonitor> connectivityProvider,
                            Provider<ListenerHub> consentProvider,
                            Provider<Navigator> navigatorProvider,
                            Provider<DemoTimer> adLoaderProvider) {
        this.settingsProvider = settingsProvider;
        this.connectivityProvider = connectivityProvider;
        this.consentProvider = consentProvider;
        this.navigatorProvider = navigatorProvider;
        this.adLoaderProvider = adLoaderProvider;
    }

    /**
     * Each get() builds a fresh AdPresenter, which calls addListener on the license monitor and
     * joins the listener hub. Calling get() repeatedly therefore registers one more presenter each
     * time.
     */
    @Override
    public AdPresenter get() {
        return new AdPresenter(settingsProvider.get(), connectivityProvider.get(), consentProvider.get(),
                navigatorProvider.get(), adLoaderProvider.get());
    }
}
