/*
 * Settings screen for binding hardware keycodes to configurable button actions. The nested
 * fragment adds one key picker per configurable ButtonAction and, while started, listens for
 * preference changes so that a keycode given to one action is taken from every other action, both
 * in the ButtonAction field and in the stored preferences. The activity hosts the fragment and, on
 * each resume while ListenerHub reports a subscription, shows a dialog that cannot be cancelled;
 * onPause() dismisses it so resumes never stack a second one.
 */
package com.zalnera.ease_joystick.preferences.ui.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.view.MenuItem;

import com.zalnera.ease_joystick.App;
import com.zalnera.ease_joystick.R;

import app.settings.SettingsKeys;
import app.core.joypad.di.component.DaggerServiceComponent;
import app.input.keymap.ButtonAction;
import app.settings.input.InputSettings;
import app.settings.buttons.DisableEngineListener;
import app.settings.buttons.DefaultsPreferenceClickListener;
import app.settings.buttons.FinishActivityListener;
import app.state.ListenerHub;
import app.ui.preference.KeyPickerPreference;

public class ButtonPreferencesActivity extends Activity
{
    /**
     * Non-null only while the warning dialog built in onResume() is showing; onPause() dismisses
     * and clears it.
     */
    public Dialog dialog;

    public static class ButtonPreferencesFragment extends PreferenceFragment
            implements SharedPreferences.OnSharedPreferenceChangeListener {

        public final SharedPreferences preferences;
        public SettingsKeys settingsKeys;

        /**
         * Reads App.component in the constructor, so the component must already be built when the
         * fragment is created.
         */
        public ButtonPreferencesFragment() {
            this.settingsKeys = ((DaggerServiceComponent) App.component).getSettingsKeys();
            this.preferences = this.settingsKeys.preferences;
        }

        @Override
        public void onCreate(final Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);

            InputSettings.loadKeyMappings(preferences);
            addPreferencesFromResource(R.xml.preference_buttons);

            PreferenceScreen root = getPreferenceScreen();
            KeyPickerPreference keyPref;

            // Pickers are created in code, one per configurable action and keyed by its preference
            // key; actions that are not configurable get no picker.
            for (ButtonAction operation : ButtonAction.values()){
                if (operation.isConfigurable()){
                    keyPref = new KeyPickerPreference(getActivity());
                    keyPref.setKey(operation.getPreferenceKey());
                    keyPref.setTitle(operation.getTitle());
                    keyPref.setDialogTitle(operation.getTitle());
                    root.addPreference(keyPref);
                }
            }

            // The reset entry must be declared in preference_buttons, otherwise findPreference
            // returns null here.
            Preference pref = root.findPreference(getString(R.string.key_reset_buttons_to_default));
            pref.setOnPreferenceClickListener(new DefaultsPreferenceClickListener(this));
        }

        @Override
        public void onSharedPreferenceChanged(
                final SharedPreferences sharedPreferences,
                final String key)
        {
            // Only keys with the operation_ prefix are handled; all other preference changes are
            // ignored.
            if (key != null && key.startsWith("operation_")) {
                int newKeycode = sharedPreferences.getInt(key, -1);
                // -1 marks an unbound action, and it is also the value written below when clearing
                // a duplicate, so the change event caused by that write stops here.
                if (-1 == newKeycode) {
                    return;
                }

                // A keycode may be bound to only one operation; clear it from any other
                for (ButtonAction operation : ButtonAction.values()){
                    // Example: if operation_a is set to 96 while operation_b holds 96,
                    // operation_a's keyCode becomes 96 and operation_b is set to -1 in its field
                    // and in preferences.
                    if (operation.getPreferenceKey().equals(key)){
                        operation.keyCode = newKeycode;
                    } else if (operation.keyCode == newKeycode){
                        operation.keyCode = -1;
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt(operation.getPreferenceKey(), -1);
                        editor.apply();
                        // The other picker's summary is refreshed so it shows the action as
                        // unbound straight away.
                        KeyPickerPreference picker = (KeyPickerPreference) this.findPreference(operation.getPreferenceKey());
                        picker.refreshSummary();
                    }
                }
            }
        }

        @Override
        public void onStart()
        {
            super.onStart();
            // Duplicate clearing runs only between onStart() and onStop(), while this listener is
            // registered.
            preferences.registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onStop()
        {
            super.onStop();
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.settings_button_title));

        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // A new fragment replaces the content view on every onCreate() of the activity.
        final PreferenceFragment newSettings = new ButtonPreferencesFragment();
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, newSettings)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        int itemId = item.getItemId();
        // The action bar's up button just finishes this activity.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Checked on every resume, so the dialog appears again each time the activity returns
        // while the subscription flag is still set.
        if (ListenerHub.getInstance().subscribed) {

            // setCancelable(false) means back or an outside tap cannot close it; one of the two
            // buttons must be chosen.
            AlertDialog.Builder builder = new AlertDialog.Builder(ButtonPreferencesActivity.this)
                    .setTitle(R.string.app_name)
                    .setMessage(getString(R.string.settings_button_core_enabled))
                    .setPositiveButton(getString(android.R.string.cancel), new FinishActivityListener(this))
                    .setNegativeButton(getString(R.string.settings_disable), new DisableEngineListener(this))
                    .setCancelable(false);

            dialog = builder.create();
            dialog.show();
        }
    }
}
