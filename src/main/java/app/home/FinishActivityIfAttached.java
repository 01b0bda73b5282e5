/*
 * A finish step that reads the activity from the shared startup state and ends it, doing nothing
 * when none is attached.
 */
package app.home;

import app.ui.actions.ActivityScreen;

/**
 * Finishes the activity if one is attached.
 */
public final class FinishActivityIfAttached implements Runnable {
    public final StartupState state;

    public FinishActivityIfAttached(StartupState state) {
        this.state = state;
    }

    @Override
    public void run() {
        final ActivityScreen activityScreen = state.activity;
        if(activityScreen != null) {
            activityScreen.finish();
        }
    }
}
