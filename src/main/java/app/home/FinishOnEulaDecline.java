/*
 * Ends the attached activity; EulaDialog binds it to the EULA dialog's cancel button.
 */
package app.home;

public final class FinishOnEulaDecline implements Runnable {
    public final StartupState state;

    public FinishOnEulaDecline(StartupState state) {
        this.state = state;
    }

    @Override
    public void run() {
        state.activity.finish();
    }
}
