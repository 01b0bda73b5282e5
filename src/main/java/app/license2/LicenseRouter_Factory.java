package app.license2;

import c.l.b.w;
import c.q.h_2;

import javax.inject.Provider;

/**
 * Each get() builds a new LicenseRouter. The activity is resolved per call, while the controller
 * Provider is passed on unresolved.
 */
public final class LicenseRouter_Factory implements Provider {
    public final Provider<h_2> navControllerProvider;
    public final Provider<w> activityProvider;

    public LicenseRouter_Factory(
            Provider<h_2> navControllerProvider, Provider<w> activityProvider) {
        this.navControllerProvider = navControllerProvider;
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        return new LicenseRouter(
                navControllerProvider, activityProvider.get());
    }
}
