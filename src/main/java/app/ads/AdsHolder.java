/*
 * Holds one AdsManager in a public final field set at construction.
 */
package app.ads;

public final class AdsHolder {

    public final AdsManager ads;

    public AdsHolder(AdsManager ads) {
        this.ads = ads;
    }
}
