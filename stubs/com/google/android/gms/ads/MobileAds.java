/*
 * STAND-IN for the Google Mobile Ads SDK entry point (com.google.android.gms:play-services-ads is
 * served by no registry this build can reach). Same public name and package, only the members the
 * app calls. No ad network is contacted.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    /** With no ad network there is nothing to set up; a null context fails as in the real SDK. */
    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
    }
}
