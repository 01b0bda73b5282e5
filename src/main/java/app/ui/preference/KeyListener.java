/*
 * Sends every key event on the bound view to the preference's handleKey method. It always returns
 * true, so the view does no further handling of the key, whatever handleKey returns.
 */
package app.ui.preference;

import android.view.KeyEvent;
import android.view.View;

public final class KeyListener implements View.OnKeyListener {
    public final KeyPickerPreference preference;

    public KeyListener(final KeyPickerPreference preference) {
        this.preference = preference;
    }

    @Override
    public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        preference.handleKey(v, keyCode, event);
        return true;
    }
}
