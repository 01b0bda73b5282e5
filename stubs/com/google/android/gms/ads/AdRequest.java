/*
 * STAND-IN for the Mobile Ads SDK's AdRequest (play-services-ads is served by no registry this
 * build can reach). Only the members the app calls; a request carries no targeting.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
