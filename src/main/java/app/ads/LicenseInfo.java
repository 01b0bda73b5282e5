/*
 * Wraps a LicenseMonitor so the ad code can read its license status.
 */
package app.ads;

import app.factory.LicenseMonitor;

public class LicenseInfo {

    public final LicenseMonitor status;

    public LicenseInfo(final LicenseMonitor status) {
        this.status = status;
    }
}
