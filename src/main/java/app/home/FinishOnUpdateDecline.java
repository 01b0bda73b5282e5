package app.home;

/**
 * Finishes the activity when the user declines or cancels the mandatory update.
 */
public final class FinishOnUpdateDecline implements Runnable {
    public final StartupState state;

    public FinishOnUpdateDecline(StartupState state) {
        this.state = state;
    }

    @Override
    public void run() {
        // Requires an attached activity; a null state.activity throws here.
        state.activity.finish();
    }
}
