/*
 * Stores EULA acceptance as true under the page's accepted key, then posts the continuation on the
 * shared startup handler to run one second later.
 */
package app.home;

import android.content.SharedPreferences;

import app.legal.EulaPage;
import app.settings.SettingsKeys;

public final class EulaAccept implements Runnable {
    public final StartupState state;
    public final Runnable onAccepted;

    public EulaAccept(StartupState state, Runnable onAccepted) {
        this.state = state;
        this.onAccepted = onAccepted;
    }

    @Override
    public void run() {
        EulaPage eulaPage = state.eulaPage;
        SettingsKeys settings = eulaPage.settings;
        String acceptedKey = eulaPage.acceptedKey;
        SharedPreferences.Editor editor = settings.preferences.edit();
        editor.putBoolean(acceptedKey, true);
        editor.apply();
        // apply() writes the preference asynchronously; EulaDialog passes an UpdateCheck as
        // onAccepted.
        state.handler.postDelayed(onAccepted, 1000L);
    }
}
