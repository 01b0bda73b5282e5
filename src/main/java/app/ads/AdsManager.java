/*
 * Sets up the mobile ads SDK and prepares one interstitial ad. The ad is loaded only when the
 * license status calls for ads. The constructor initializes the SDK and then builds the ad right
 * away, so every new instance does both and may start a network load.
 */
package app.ads;

import android.content.Context;

import app.factory.LicenseMonitor;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdsManager {

    public final Context context;
    public final AdConfig adConfig;
    public final LicenseInfo licenseInfo;
    /**
     * Filled once by the constructor. When ads are not shown, it holds an ad that has no unit id
     * and was never loaded.
     */
    public InterstitialAd adRequestBuilder;

    public AdsManager(Context context, AdConfig adConfig, LicenseInfo licenseInfo) {
        this.context = context;
        this.adConfig = adConfig;
        this.licenseInfo = licenseInfo;
        // One-time initialization of the Mobile Ads SDK
        MobileAds.initialize(context);
        adRequestBuilder = buildAdRequest();
    }

    public final InterstitialAd buildAdRequest() {
        InterstitialAd adRequest = new InterstitialAd(context);
        // Ads are loaded only when the user is unlicensed and licensing is in use
        if (!licenseInfo.status.isLicensed() && licenseInfo.status.state != LicenseMonitor.LicenseState.NO_LICENSING) {
            adRequest.setAdUnitId(adConfig.value);
            adRequest.loadAd(new AdRequest.Builder().build());
        }
        return adRequest;
    }
}
