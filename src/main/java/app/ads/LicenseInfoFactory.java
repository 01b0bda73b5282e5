package app.ads;

import app.factory.LicenseMonitor;

/**
 * Each get() wraps the current monitor in a new LicenseInfo.
 */
public final class LicenseInfoFactory implements h.a.a {
    public final h.a.a<LicenseMonitor> statusProvider;

    public LicenseInfoFactory(h.a.a<LicenseMonitor> statusProvider) {
        this.statusProvider = statusProvider;
    }

    @Override
    public Object get() {
        LicenseMonitor status = this.statusProvider.get();
        return new LicenseInfo(status);
    }
}
