/*
 * Supplies AdPresenter instances to the dependency graph. It keeps one provider per constructor
 * dependency, and on each get() it asks every provider for its current object. The results are
 * passed in the order overlay listeners, license monitor, listener hub, navigator, demo timer.
 */
package app.ads.trial;

import javax.inject.Provider;

import app.license.manager.DemoTimer;
import app.engine.overlay.OverlayListeners;
import app.factory.LicenseMonitor;
import app.navigation.Navigator;
import app.state.ListenerHub;

public final class AdPresenterFactory implements Provider<AdPresenter> {
    public final Provider<OverlayListeners> overlayListenersProvider;

    public final Provider<LicenseMonitor> licenseMonitorProvider;

    public final Provider<ListenerHub> listenerHubProvider;

    public final Provider<Navigator> navigatorProvider;

    public final Provider<DemoTimer> demoTimerProvider;

    /**
     * Only stores the providers. No dependency is resolved until get(), so building the factory
     * never creates the objects the presenter needs.
     */
    public AdPresenterFactory(Provider<OverlayListeners> overlayListenersProvider,
                              Provider<LicenseMonitor> licenseMonitorProvider,
                              Provider<ListenerHub> listenerHubProvider,
                              Provider<Navigator> navigatorProvider,
                              Provider<DemoTimer> demoTimerProvider) {
        this.overlayListenersProvider = overlayListenersProvider;
        this.licenseMonitorProvider = licenseMonitorProvider;
        this.listenerHubProvider = listenerHubProvider;
        this.navigatorProvider = navigatorProvider;
        this.demoTimerProvider = demoTimerProvider;
    }

    /**
     * Each get() builds a fresh AdPresenter, which calls addListener on the license monitor and
     * joins the listener hub. Calling get() repeatedly therefore registers one more presenter each
     * time.
     */
    @Override
    public AdPresenter get() {
        // The providers are called in argument order. Whether each one returns a shared or a new
        // instance is up to that provider.
        return new AdPresenter(overlayListenersProvider.get(), licenseMonitorProvider.get(), listenerHubProvider.get(),
                navigatorProvider.get(), demoTimerProvider.get());
    }
}
