/*
 * Reads preference keys and defaults from resources, fills missing preference values, and copies
 * stored key codes into the ButtonAction enum. The constructor fills the XML defaults before
 * loading the key mappings, so the stored values are in place when the codes are read.
 * getInputType turns the stored input type string into a number from 1 to 4 that KeyMapper uses to
 * pick a layout.
 */
package app.settings.input;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.zalnera.ease_joystick.R;

import app.input.keymap.ButtonAction;
import app.settings.SettingsKeys;

public class InputSettings extends SettingsKeys {
    public final String inputTypeKey;
    public final String inputTypeDefault;
    public final boolean cursorWrapAround;
    public final int baseSpeedDefault;
    public final String baseSpeedKey;
    public final int topSpeedDefault;
    public final String topSpeedKey;
    public final int accelerationDefault;
    public final String accelerationKey;

    public InputSettings(Context context, SharedPreferences preferences) {
        super(context, preferences);

        final Resources resources = context.getResources();

        // Taken from the resource default only; no preference is read for it.
        cursorWrapAround  = resources.getBoolean(R.bool.cursor_wrap_around_default);

        inputTypeKey      = resources.getString(R.string.key_input_type);
        inputTypeDefault  = resources.getString( R.string.input_type_default );

        baseSpeedKey      = resources.getString(R.string.key_base_speed);
        baseSpeedDefault  = resources.getInteger(R.integer.base_speed_default);

        topSpeedKey       = resources.getString(R.string.key_top_speed);
        topSpeedDefault   = resources.getInteger(R.integer.top_speed_default);

        accelerationKey     = resources.getString(R.string.key_acceleration);
        accelerationDefault = resources.getInteger(R.integer.acceleration_default);

        final boolean readAgain = true;
        // Setting defaults fills only keys that are missing and never overwrites stored values;
        // true makes it check on every construction instead of only the first time.
        PreferenceManager.setDefaultValues(context, R.xml.preference_fragment, readAgain);

        loadKeyMappings(preferences);
    }

    /**
     * Writes into the enum's shared keyCode fields, so every user of ButtonAction sees the result.
     * KeyMapper calls it again before rebuilding a custom table.
     */
    public static void loadKeyMappings(SharedPreferences preferences) {
        final ButtonAction[] actions = ButtonAction.values();
        int count = actions.length;
        for (int i=0; i<count; i++) {
            final ButtonAction action = actions[i];
            if (!action.isConfigurable()) {
                continue; // skip
            }

            // A missing key gets its default both in memory and in preferences, so the next load
            // finds a stored value; a present key is read as is.
            if (!preferences.contains(action.getPreferenceKey())) {
                /* set default values */
                final SharedPreferences.Editor editor = preferences.edit();
                action.keyCode = action.getDefaultKeyCode();
                editor.putInt( action.getPreferenceKey(), action.getDefaultKeyCode() );
                editor.apply();
            } else {
                /* read custom values */
                int value = preferences.getInt( action.getPreferenceKey(), action.getDefaultKeyCode() );
                action.keyCode = value;
            }
        }
    }

    /**
     * Compares the stored string with three resource strings. For example, a value equal to the
     * joycable2 string yields 3, and any string matching none of the three yields 1.
     */
    public int getInputType() {
        final String inputTypePref = preferences.getString( inputTypeKey, inputTypeDefault );
        int type = 1;
        if ( inputTypePref.equals( context.getResources().getString(R.string.input_type_bj805) ) ) {
            type = 2;
        } else if ( inputTypePref.equals( context.getResources().getString(R.string.input_type_joycable2) ) ) {
            type = 3;
        } else if ( inputTypePref.equals( context.getResources().getString(R.string.input_type_custom) ) ) {
            type = 4;
        }
        return type;
    }
}
