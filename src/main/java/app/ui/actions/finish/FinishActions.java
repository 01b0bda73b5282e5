package app.ui.actions.finish;

import app.core.main.navigation.Navigator;

import e.c.b.b.a.c_2;

/**
 * Callbacks from c_2 that leave this screen; each one ends by finishing the host activity.
 */
public class FinishActions extends c_2 {
    public final FinishHost host;

    public FinishActions(FinishHost host) {
        this.host = host;
    }

    // Back to the main screen, then close.
    @Override
    public void a() {
        // listener must also be a Navigator, or the cast fails.
        FinishHost current = host;
        ((Navigator) current.listener).openMainScreen();
        current.activity.finish();
    }

    // Back to the main screen, then close.
    @Override
    public void b(int code) {
        FinishHost current = host;
        ((Navigator) current.listener).openMainScreen();
        current.activity.finish();
    }

    /**
     * Clears the ad state before the new decision, then closes without opening the main screen.
     */
    @Override
    public void l() {
        FinishHost current = host;
        current.billing.adState.clear();
        current.billing.resetAdStateAndTakeDecision();
        current.activity.finish();
    }
}
