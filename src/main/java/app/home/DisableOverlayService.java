package app.home;

/**
 * Runs once the overlay permission is granted or not needed.
 */
public final class DisableOverlayService implements Runnable {
    public final StartupState state;

    public DisableOverlayService(StartupState state) {
        this.state = state;
    }

    @Override
    public void run() {
        // The overlay step can complete after the activity detached; then nothing is opened.
        if (state.activity == null) return;
        state.adHelper.openAppScreen(false);
    }
}
