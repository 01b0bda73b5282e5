/*
 * Opens the store listing for the update via the shared navigator; UpdateCheck binds it to the
 * optional dialog's Update button.
 */
package app.home;

import app.remoteconfig.core.Update;

public final class OptionalUpdateAction implements Runnable {
    public final StartupState state;
    public final Update update;

    public OptionalUpdateAction(StartupState state, Update update) {
        this.state = state;
        this.update = update;
    }

    @Override
    public void run() {
        state.navigator.openStorePage(update.playStoreId);
    }
}
