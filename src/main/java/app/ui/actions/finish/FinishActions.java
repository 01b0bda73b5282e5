package app.ui.actions.finish;

import app.navigation.Navigator;

import com.google.android.gms.ads.AdListener;

/**
 * Ad callbacks that leave this screen; each one ends by finishing the host activity.
 */
public class FinishActions extends AdListener {
    public final FinishHost host;

    public FinishActions(FinishHost host) {
        this.host = host;
    }

    // Back to the main screen, then close.
    @Override
    public void onAdClosed() {
        // listener must also be a Navigator, or the cast fails.
        FinishHost current = host;
        ((Navigator) current.listener).openMainScreen();
        current.activity.finish();
    }

    // Back to the main screen, then close.
    @Override
    public void onAdFailedToLoad(int code) {
        FinishHost current = host;
        ((Navigator) current.listener).openMainScreen();
        current.activity.finish();
    }

    /**
     * Clears the ad state before the new decision, then closes without opening the main screen.
     */
    @Override
    public void onAdLeftApplication() {
        FinishHost current = host;
        current.billing.adLoader.reset();
        current.billing.updateAdState();
        current.activity.finish();
    }
}
