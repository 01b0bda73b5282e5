package app.ads;

import android.content.Context;

import app.license3.LicenseEntry;

/**
 * Each get() makes a new AdsManager and a new ad request. SDK setup stays one-time.
 */
public final class AdsManagerFactory implements h.a.a {
    public final h.a.a<Context> contextProvider;
    public final h.a.a<LicenseEntry> configProvider;
    public final h.a.a<LicenseInfo> licenseProvider;

    public AdsManagerFactory(h.a.a<Context> contextProvider, h.a.a<LicenseEntry> configProvider, h.a.a<LicenseInfo> licenseProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.licenseProvider = licenseProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        LicenseEntry config = this.configProvider.get();
        LicenseInfo license = this.licenseProvider.get();
        return new AdsManager(context, config, license);
    }
}
