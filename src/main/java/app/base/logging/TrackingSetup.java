/*
 * Wires analytics into licensing and ads at construction. It adds a new license status listener
 * and makes the tracker the ad presenter's callback, replacing any earlier callback.
 */
package app.base.logging;

import app.ads.trial.AdPresenter;
import app.factory.LicenseMonitor;
import billing.repository.LicenseRepository;

public class TrackingSetup {

    public TrackingSetup(
            LicenseMonitor licenseMonitor,
            LicenseRepository licenseChecker,
            AdPresenter adPresenter,
            AnalyticsTracker analytics) {
        licenseMonitor.addListener(new LicenseStatusListener(analytics, licenseChecker));
        adPresenter.callback = analytics;
    }
}
