/*
 * Builds a fresh AdsManager on each get() call from three injected providers, reading the context,
 * ad config and license info in that order.
 */
package app.ads;

import android.content.Context;

import javax.inject.Provider;

public final class AdsManagerFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<AdConfig> configProvider;
    public final Provider<LicenseInfo> licenseProvider;

    public AdsManagerFactory(Provider<Context> contextProvider, Provider<AdConfig> configProvider, Provider<LicenseInfo> licenseProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.licenseProvider = licenseProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        AdConfig config = this.configProvider.get();
        LicenseInfo license = this.licenseProvider.get();
        // This runs the AdsManager constructor, so every call initializes the ads SDK again and
        // may start another interstitial load.
        return new AdsManager(context, config, license);
    }
}
