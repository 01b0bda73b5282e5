package app.base.logging;

import app.ads2.AdPresenter;
import app.factory.LicenseMonitor;
import billing.repository.LicenseRepository;

/**
 * Field names do not follow the provided types. Each get() passes a new listener to addListener.
 */
public final class TrackingSetupFactory implements h.a.a {
    public final h.a.a<LicenseMonitor> licenseProvider;
    public final h.a.a<LicenseRepository> settingsProvider;
    public final h.a.a<AdPresenter> clockProvider;
    public final h.a.a<AnalyticsTracker> analyticsProvider;

    public TrackingSetupFactory(h.a.a<LicenseMonitor> licenseProvider, h.a.a<LicenseRepository> settingsProvider, h.a.a<AdPresenter> clockProvider, h.a.a<AnalyticsTracker> analyticsProvider) {
        this.licenseProvider = licenseProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        LicenseMonitor license = this.licenseProvider.get();
        LicenseRepository settings = this.settingsProvider.get();
        AdPresenter clock = this.clockProvider.get();
        AnalyticsTracker analytics = this.analyticsProvider.get();
        return new TrackingSetup(license, settings, clock, analytics);
    }
}
