/*
 * On confirmation, writes each configurable action's default key code into preferences and
 * refreshes its key picker's summary so the screen shows the new code.
 */
package app.settings.buttons;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.zalnera.ease_joystick.preferences.ui.activity.ButtonPreferencesActivity.ButtonPreferencesFragment;

import app.input.keymap.ButtonAction;
import app.ui.preference.KeyPickerPreference;

public final class ResetDefaultsListener implements DialogInterface.OnClickListener {
    public final ButtonPreferencesFragment fragment;

    public ResetDefaultsListener(ButtonPreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // set buttons to default key code
        final ButtonAction[] actions = ButtonAction.values();
        int count = actions.length;
        for (int i=0; i<count; i++) {
            final ButtonAction action = actions[i];
            // Non-configurable actions have no stored key code, so they are left alone.
            if (!action.isConfigurable()) {
                continue;
            }

            // apply updates the in-memory preferences at once and writes to disk later, so the
            // refreshSummary call below already sees the default.
            final SharedPreferences.Editor editor = fragment.preferences.edit();
            editor.putInt( action.getPreferenceKey(), action.getDefaultKeyCode() );
            editor.apply();

            // The cast requires every configurable action's key to name a KeyPickerPreference in
            // this fragment.
            final KeyPickerPreference preference = (KeyPickerPreference) fragment.findPreference(action.getPreferenceKey());
            preference.refreshSummary();
        }
    }
}
