/*
 * General settings screen built on ModeSettingsActivity, whose retained fragment links an entry to
 * the button-mapping screen and enables that entry only while the stored input type is 4. The
 * enabled state is set during setup and again whenever the input type preference changes while the
 * fragment is started. After the inherited setup runs, the minimized-mode entry is removed and the
 * mode list's current value decides which number pickers are enabled.
 */
package com.zalnera.ease_joystick.preferences.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;

import com.zalnera.ease_joystick.App;
import com.zalnera.ease_joystick.R;

import app.settings.mode.ModeChangeListener;
import app.settings.mode.ModeSettingsActivity;
import app.settings.general.GeneralSettingsFragment;
import app.core.joypad.di.component.DaggerServiceComponent;
import app.settings.input.InputSettings;

public class PreferencesActivity extends ModeSettingsActivity
{
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A new fragment replaces the content view on every onCreate() of the activity.
        final PreferencesFragment newSettings = new PreferencesFragment();
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, newSettings)
                .commit();
    }

    public static class PreferencesFragment extends GeneralSettingsFragment
            implements SharedPreferences.OnSharedPreferenceChangeListener
    {
        public Preference keycodePreference;
        /**
         * Initialized at construction, so App.component must already exist when the fragment is
         * created.
         */
        public final InputSettings settings = ((DaggerServiceComponent) App.component).inputSettingsProvider.get();

        @Override
        public void setupPreferences()
        {
            addPreferencesFromResource(R.xml.preference_fragment);

            keycodePreference = findPreference(getString(R.string.key_operation_keycode_mapping));

            final Activity context = getActivity();
            // The intent is attached only while an activity is available; otherwise this code sets
            // none.
            if (context != null) {
                Intent intent = new Intent(context, ButtonPreferencesActivity.class);
                // If ButtonPreferencesActivity is already in the task, CLEAR_TOP clears the
                // activities above it rather than stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                keycodePreference.setIntent(intent);
            }

            // Keycode mapping is only available for input type 4
            if (settings.getInputType() == 4) {
                keycodePreference.setEnabled(true);
            } else {
                keycodePreference.setEnabled(false);
            }

            super.setupPreferences();
            getPreferenceScreen().removePreference(findPreference(getString(R.string.key_minimized_mode_settings)));

            // The mode list enables and disables the mode's number pickers here too, as in
            // ModeSettingsActivity.
            final ListPreference modeList = (ListPreference) findPreference(keys.modeKey);
            // The stored value must be a numeric string; for example "2" calls
            // updateNumberPickers(2) right away, and later changes go through ModeChangeListener.
            updateNumberPickers(Integer.parseInt(modeList.getValue()));
            modeList.setOnPreferenceChangeListener(new ModeChangeListener(this));
        }

        @Override
        public void onCreate(final Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            // Retained across configuration changes, so settings and keycodePreference stay with
            // the same fragment instance.
            setRetainInstance(true);
        }

        @Override
        public void onSharedPreferenceChanged(
                final SharedPreferences sharedPreferences,
                final String key)
        {
            // Only the input type key is handled, with the same rule as in setupPreferences: a new
            // type of 4 enables the entry and any other value disables it.
            if (getString(R.string.key_input_type).equals(key)) {
                if (settings.getInputType() == 4){
                    keycodePreference.setEnabled(true);
                } else {
                    keycodePreference.setEnabled(false);
                }
            }
        }

        @Override
        public void onStart()
        {
            super.onStart();
            // Registered on the InputSettings preferences, so input type changes are seen only
            // between onStart() and onStop().
            settings.preferences.registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onStop()
        {
            super.onStop();
            settings.preferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }
}
