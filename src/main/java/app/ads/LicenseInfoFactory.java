/*
 * Creates a new LicenseInfo on each get(), wrapping whichever LicenseMonitor the injected provider
 * returns at that moment.
 */
package app.ads;

import app.factory.LicenseMonitor;

import javax.inject.Provider;

public final class LicenseInfoFactory implements Provider {
    public final Provider<LicenseMonitor> statusProvider;

    public LicenseInfoFactory(Provider<LicenseMonitor> statusProvider) {
        this.statusProvider = statusProvider;
    }

    @Override
    public Object get() {
        LicenseMonitor status = this.statusProvider.get();
        return new LicenseInfo(status);
    }
}
