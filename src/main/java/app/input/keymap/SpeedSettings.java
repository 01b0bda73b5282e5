/*
 * Holds cursor motion values and keeps base speed, top speed and acceleration in step with shared
 * preferences. The constructor registers itself as a change listener and then loads once. Any
 * later change to one of the three keys reloads all three. The deltas, update time and offset are
 * plain state that this class never touches.
 */
package app.input.keymap;

import android.content.SharedPreferences;
import android.graphics.PointF;

import app.settings.input.InputSettings;

public class SpeedSettings implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final InputSettings settings;

    /* speed */
    public int lastDeltaX             = 0;
    public int lastDeltaY             = 0;
    /**
     * These initial numbers are replaced by reload before the constructor returns.
     */
    public int baseSpeed              = 20;
    public int topSpeed               = 200;
    public int acceleration           = 30;
    public long lastUpdateTime        = 0;
    public final PointF offset        = new PointF();

    public SpeedSettings(InputSettings settings) {
        this.settings = settings;
        // Shared preferences keep only a weak reference to listeners, so this object must stay
        // strongly referenced for updates to arrive.
        settings.preferences.registerOnSharedPreferenceChangeListener(this);
        reload();
    }

    public final void reload() {
        baseSpeed    = settings.preferences.getInt(settings.baseSpeedKey,    settings.baseSpeedDefault);
        topSpeed     = settings.preferences.getInt(settings.topSpeedKey,     settings.topSpeedDefault);
        acceleration = settings.preferences.getInt(settings.accelerationKey, settings.accelerationDefault);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (settings.baseSpeedKey.equals(key) ||
                settings.topSpeedKey.equals(key) ||
                settings.accelerationKey.equals(key) ) {
            reload();
        }
    }
}
