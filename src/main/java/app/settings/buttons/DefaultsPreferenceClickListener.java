/*
 * Asks for confirmation when the defaults preference is clicked. The "no" button only closes the
 * dialog, while the set-defaults button runs ResetDefaultsListener on the fragment's preferences.
 */
package app.settings.buttons;

import android.app.AlertDialog;
import android.preference.Preference;

import com.zalnera.ease_joystick.R;
import com.zalnera.ease_joystick.preferences.ui.activity.ButtonPreferencesActivity.ButtonPreferencesFragment;

public final class DefaultsPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final ButtonPreferencesFragment fragment;

    public DefaultsPreferenceClickListener(ButtonPreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The reset sits on the negative button and the refusal on the positive one; swapping them
        // would change which label triggers the reset.
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage(R.string.settings_warning_set_buttons_to_default)
                .setPositiveButton(fragment.getResources().getString(android.R.string.no), null)
                .setNegativeButton(fragment.getResources().getString(R.string.settings_set_defaults),
                        new ResetDefaultsListener(fragment) )
                .create().show();
        // Returning true marks the click as handled.
        return true;
    }
}
