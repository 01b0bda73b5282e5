/*
 * Reads the shared StartupState when run, not when built, so it sees the activity as it stands at
 * that moment; it then opens the app screen with false.
 */
package app.home;

/**
 * Runs once the overlay permission is granted or not needed.
 */
public final class OpenAppScreen implements Runnable {
    public final StartupState state;

    public OpenAppScreen(StartupState state) {
        this.state = state;
    }

    @Override
    public void run() {
        // The overlay step can complete after the activity detached; then nothing is opened.
        if (state.activity == null) return;
        state.navigator.openAppScreen(false);
    }
}
