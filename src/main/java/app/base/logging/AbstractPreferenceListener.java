/*
 * Base for listeners that run one Runnable per changed preference key. The constructor registers
 * the instance with the preferences. Subclasses fill callbacks in registerCallbacks, which the
 * constructor does not call.
 */
package app.base.logging;

import android.content.SharedPreferences;

import java.util.HashMap;

public abstract class AbstractPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final SharedPreferences preferences;
    public final HashMap<String, Runnable> callbacks = new HashMap<>();

    public AbstractPreferenceListener(SharedPreferences preferences) {
        this.preferences = preferences;
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Keys with no entry in callbacks are ignored.
        Runnable onChanged = callbacks.get(key);
        if (onChanged != null) {
            onChanged.run();
        }
    }

    public abstract void registerCallbacks();
}
