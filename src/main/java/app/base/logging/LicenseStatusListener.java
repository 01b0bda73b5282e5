/*
 * Turns each license state change into the is_paid_user analytics property, choosing the label
 * from the state's ordinal position. For the fifth position it asks the license repository for the
 * purchase, which tells a subscription from a lifetime purchase.
 */
package app.base.logging;

import app.factory.LicenseMonitor;
import app.products.Purchase2;
import billing.repository.LicenseRepository;

public final class LicenseStatusListener implements LicenseMonitor.LicenseStateListener {
    public final AnalyticsTracker analytics;
    public final LicenseRepository licenseChecker;

    @Override
    public final void onLicenseStateChanged(LicenseMonitor licenseMonitor) {
        AnalyticsTracker analyticsTracker = this.analytics;
        LicenseRepository licenseRepository = this.licenseChecker;
        // Ordinals 0 to 3 map to fixed labels. Any ordinal above 4 leaves the property unchanged.
        int ordinal = licenseMonitor.state.ordinal();
        if (ordinal == 0) {
            analyticsTracker.logPaidUser("checking_license");
        } else if (ordinal == 1) {
            analyticsTracker.logPaidUser("no_licensing");
        } else if (ordinal == 2) {
            analyticsTracker.logPaidUser("timeout");
        } else if (ordinal == 3) {
            analyticsTracker.logPaidUser("demo");
        } else if (ordinal == 4) {
            Purchase2 purchase = licenseRepository.getPurchase();
            // If there is no purchase, or it is not marked purchased, nothing is logged and the
            // previous value stays.
            if (purchase != null && purchase.isPurchased) {
                if (purchase.getProduct().isSubscription) {
                    analyticsTracker.logPaidUser("subscription");
                } else {
                    analyticsTracker.logPaidUser("life-time");
                }
            }
        }
    }

    public LicenseStatusListener(AnalyticsTracker analyticsTracker, LicenseRepository licenseRepository) {
        this.analytics = analyticsTracker;
        this.licenseChecker = licenseRepository;
    }
}
