/*
 * Opens the store page for the update's Play Store id through the shared navigator; UpdateCheck
 * binds it to the mandatory dialog's Update button.
 */
package app.home;

import app.remoteconfig.core.Update;

/**
 * Runs when the user accepts the mandatory update.
 */
public final class MandatoryUpdateAction implements Runnable {
    public final StartupState state;
    public final Update update;

    public MandatoryUpdateAction(StartupState state, Update update) {
        this.state = state;
        this.update = update;
    }

    @Override
    public void run() {
        state.navigator.openStorePage(update.playStoreId);
    }
}
