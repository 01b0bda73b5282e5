/*
 * Keeps the mode-dependent number pickers in step with the mode list by passing each newly chosen
 * value to the fragment.
 */
package app.settings.mode;

import android.preference.Preference;

import app.settings.general.GeneralSettingsFragment;

public final class ModeChangeListener implements Preference.OnPreferenceChangeListener{
    public final GeneralSettingsFragment fragment;
    public ModeChangeListener(GeneralSettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // A non-numeric value throws NumberFormatException here.
        int val = Integer.parseInt(newValue.toString());
        fragment.updateNumberPickers(val);
        // The change is accepted once the pickers are updated.
        return true;
    }

}
