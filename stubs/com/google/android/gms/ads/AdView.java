/*
 * STAND-IN for the Mobile Ads SDK's banner view (play-services-ads is served by no registry this
 * build can reach). Only the members the app calls. It is an empty view: loadAd "loads" an ad with
 * no content at once and tells the listener; nothing is fetched, nothing pays.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        if (this.adSize != null) {
            throw new IllegalStateException("The ad size can only be set once on AdView.");
        }
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        }
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        // Reports a load at once and synchronously; the real AdView fetches over the network and
        // calls onAdLoaded or onAdFailedToLoad later.
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
