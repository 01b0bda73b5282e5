/*
 * Provides TrackingSetup instances, pulling the four dependencies from providers in declaration
 * order. The work happens in the TrackingSetup constructor, so each get() call also resets the ad
 * presenter's callback.
 */
package app.base.logging;

import app.ads.trial.AdPresenter;
import app.factory.LicenseMonitor;
import billing.repository.LicenseRepository;

import javax.inject.Provider;

/**
 * Each get() passes a new listener to addListener.
 */
public final class TrackingSetupFactory implements Provider {
    /**
     * Source of the monitor that receives the status listener.
     */
    public final Provider<LicenseMonitor> licenseMonitorProvider;
    public final Provider<LicenseRepository> licenseRepositoryProvider;
    /**
     * Source of the presenter whose callback is set to the analytics tracker.
     */
    public final Provider<AdPresenter> adPresenterProvider;
    public final Provider<AnalyticsTracker> analyticsProvider;

    public TrackingSetupFactory(Provider<LicenseMonitor> licenseMonitorProvider, Provider<LicenseRepository> licenseRepositoryProvider, Provider<AdPresenter> adPresenterProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.licenseMonitorProvider = licenseMonitorProvider;
        this.licenseRepositoryProvider = licenseRepositoryProvider;
        this.adPresenterProvider = adPresenterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        LicenseMonitor licenseMonitor = this.licenseMonitorProvider.get();
        LicenseRepository licenseRepository = this.licenseRepositoryProvider.get();
        AdPresenter adPresenter = this.adPresenterProvider.get();
        AnalyticsTracker analytics = this.analyticsProvider.get();
        // The returned object keeps no references; its effect is the wiring done in its
        // constructor.
        return new TrackingSetup(licenseMonitor, licenseRepository, adPresenter, analytics);
    }
}
