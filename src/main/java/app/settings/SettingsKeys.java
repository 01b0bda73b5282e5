/*
 * Reads preference keys and default values from resources once, in the constructor, and exposes
 * them as final fields beside the Context and SharedPreferences it was given. Before reading, it
 * writes the XML-declared defaults of the base preference screen into the default shared
 * preferences, so later reads find stored values.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.zalnera.ease_joystick.R;

/**
 * This class makes a set of {@link android.preference.Preference}s keys available
 * to other classes
 */
public class SettingsKeys {
	public final Context context;
	public final SharedPreferences preferences;

	public final String modeKey;
	public final String waitTimeAfterKey;
	public final String waitTimeKey;
	public  final String dwellClickMotionThresholdKey;
	public final String startEngineOnStartupKey;
	public final String enableSoundOnClickKey;
	public final String hideBarsKey;
	public final String uiElementsSizeKey;

	public final String modeDefault;
	public final int waitTimeAfterDefault;
	public final int waitTimeDefault;
	public  final int dwellClickMotionThresholdDefault;
	public final boolean enableSoundOnClickDefault;
	public final boolean hideBarsDefault;

	public SettingsKeys( Context context, SharedPreferences preferences) {
		this.context = context;
		this.preferences = preferences;
		// Passing true re-applies the XML defaults on every construction, but Android only fills
		// keys that have no stored value, so user choices are kept.
		PreferenceManager.setDefaultValues(context, R.xml.preference_fragment_base, true);

		Resources resources = context.getResources();

		// Keys come from string resources, so renaming a key in XML changes which stored value is
		// read.
		modeKey = resources.getString(R.string.key_mode);
		modeDefault = resources.getString(R.string.settings_mode_default);

		waitTimeAfterKey = resources.getString(R.string.key_wait_time_after);
		waitTimeAfterDefault = resources.getInteger(R.integer.wait_time_after_default);

		resources.getString(R.string.key_minimized_button_location);
		resources.getString(R.string.minimized_button_location_default);

		waitTimeKey = resources.getString(R.string.key_wait_time);
		waitTimeDefault = resources.getInteger(R.integer.wait_time_default);

		dwellClickMotionThresholdKey = resources.getString(R.string.key_dwell_click_motion_threshold);
		dwellClickMotionThresholdDefault = resources.getInteger(R.integer.dwell_click_motion_threshold_default);

		// Only a key is read for this setting; no default is held for it.
		startEngineOnStartupKey = resources.getString(R.string.key_start_engine_on_startup);

		enableSoundOnClickKey = resources.getString(R.string.key_enable_sound_on_click);
		enableSoundOnClickDefault = resources.getBoolean(R.bool.enable_sound_on_click_default);

		hideBarsKey = resources.getString(R.string.key_hide_bars);
		hideBarsDefault = resources.getBoolean(R.bool.hide_bars_default);

		// Like the start-on-startup key, this key has no matching default field.
		uiElementsSizeKey = resources.getString(R.string.key_ui_elements_size);
	}

}
