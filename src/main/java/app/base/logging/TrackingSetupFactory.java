package app.base.logging;

import app.ads.trial.AdPresenter;
import app.factory.LicenseMonitor;
import billing.repository.LicenseRepository;

import javax.inject.Provider;

/**
 * Field names do not follow the provided types. Each get() passes a new listener to addListener.
 */
public final class TrackingSetupFactory implements Provider {
    public final Provider<LicenseMonitor> licenseProvider;
    public final Provider<LicenseRepository> settingsProvider;
    public final Provider<AdPresenter> clockProvider;
    public final Provider<AnalyticsTracker> analyticsProvider;

    public TrackingSetupFactory(Provider<LicenseMonitor> licenseProvider, Provider<LicenseRepository> settingsProvider, Provider<AdPresenter> clockProvider, Provider<AnalyticsTracker> analyticsProvider) {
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
