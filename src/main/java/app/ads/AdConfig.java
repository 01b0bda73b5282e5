/*
 * Holds three fixed ad identifiers in public final fields that are set once, in the constructor.
 */
package app.ads;

/**
 * Immutable app id, banner ad unit id and value (the interstitial's ad unit id).
 */
public class AdConfig {
    public final String appId;
    public final String value;
    // The banner's ad unit id (the second argument).
    public final String bannerAdUnitId;

    /**
     * The parameter order (appId, banner, value) differs from the field order, and swapping the
     * last two arguments would exchange the two ids.
     */
    public AdConfig(String appId, String bannerAdUnitId, String value) {
        this.appId = appId;
        this.value = value;
        this.bannerAdUnitId = bannerAdUnitId;
    }
}
