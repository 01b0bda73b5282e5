/*
 * Holds the activity, target, ads manager and ad presenter that FinishActions reads, each set once
 * in the constructor.
 */
package app.ui.actions.finish;

import android.app.Activity;

import app.ads.AdsManager;
import app.ads.trial.AdPresenter;

public class FinishHost {
    public final FinishTarget listener;
    public final AdsManager adsManager;
    public final Activity activity;
    public final AdPresenter billing;

    public FinishHost(Activity activity, FinishTarget listener, AdsManager ads, AdPresenter billing) {
        this.activity = activity;
        this.listener = listener;
        adsManager = ads;
        this.billing = billing;
    }

    /**
     * FinishActions casts listener to Navigator, so targets reaching those callbacks must also
     * implement Navigator.
     */
    public interface FinishTarget {
    }
}
