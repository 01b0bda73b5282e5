/*
 * Preference change hook that updates the wait-time setting's state from the chosen menu type and
 * always accepts the change.
 */
package app.settings.general;

import android.preference.Preference;

import app.settings.ui.UiSettings;

/**
 * Passes the new menu type directly, because the preference still holds the old value while this
 * runs.
 */
public final class MenuTypeChangeListener  implements Preference.OnPreferenceChangeListener{
    public final GeneralSettingsFragment fragment;
    public MenuTypeChangeListener(GeneralSettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Passing -1 here would make updateWaitTimeState read the stale value.
        fragment.updateWaitTimeState( UiSettings.parseMenuType( newValue.toString()));
        // Returning true lets the preference store newValue; returning false would reject the
        // change.
        return true;
    }

}
