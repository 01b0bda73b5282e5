package app.settings.mode;

import android.app.Activity;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;

import com.zalnera.ease_joystick.R;

import app.base.provider.ComponentRegistry;
import app.settings.SettingsKeys;
import app.settings.general.GeneralSettingsFragment;

/**
 * Allows changing mode and the settings related to mode
 */
public class ModeSettingsActivity extends  Activity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new ModeFragment())
                .commit();
    }

    /**
     * Runs through the base class's onCreate, which calls this overriding setupPreferences.
     */
    public static class ModeFragment extends GeneralSettingsFragment{
        public final SettingsKeys keys;
        /**
         * The mode list; the base class's menuTypePreference holds the action menu type
         * preference instead.
         */
        public ListPreference modePreference;

        public ModeFragment(){
            keys = ComponentRegistry.getAppComponent().getPreferences();
        }

        @Override
        public void setupPreferences() {
            // Load the menu specific preferences first
            addPreferencesFromResource(R.xml.preference_fragment);

            // Adds the base preferences after the mode ones. Both must be loaded before
            // findPreference below, or it returns null.
            super.setupPreferences();

            //manage actual setup each time mode changes
            final Preference.OnPreferenceChangeListener modeValueChangeListener = new ModeChangeListener(this);

            modePreference =
                    (ListPreference) findPreference(keys.modeKey);
            // The stored mode value must parse as an integer, or NumberFormatException is thrown
            // during setup.
            int modeSelected = Integer.parseInt( modePreference.getValue());

            //first time load
            updateNumberPickers(modeSelected);

            // Attached after the first update, so the initial sync does not go through the
            // listener.
            modePreference.setOnPreferenceChangeListener(modeValueChangeListener);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // keep the fragment instance across configuration changes
            setRetainInstance(true);
        }
    }
}
