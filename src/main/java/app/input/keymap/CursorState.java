/*
 * Holds the cursor's bounds, position and wrap-around flag. The constructor registers the listener
 * before the first read, so a change arriving between the two still ends with the current stored
 * value.
 */
package app.input.keymap;

import android.content.SharedPreferences;
import android.graphics.PointF;

import app.settings.input.InputSettings;

/**
 * Keeps the cursor wrap-around flag in step with the preferences.
 */
public class CursorState implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final InputSettings settings;

    public int width;
    public int height;
    public boolean wrapAround;
    /**
     * The reference is final, so position changes have to update this PointF's coordinates in
     * place.
     */
    public final PointF position = new PointF();

    public CursorState(InputSettings settings) {
        this.settings = settings;
        settings.preferences.registerOnSharedPreferenceChangeListener(this);
        // Reads the stored flag, falling back to the resource default.
        wrapAround = settings.preferences.getBoolean("cursor_wrap_around", settings.cursorWrapAround);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only this key refreshes the flag; all other preference changes are ignored.
        if ("cursor_wrap_around".equals(key)) {
            // Uses the same resource fallback as the constructor, so removing the key resets the
            // flag to that default.
            wrapAround = settings.preferences.getBoolean("cursor_wrap_around", settings.cursorWrapAround);
        }
    }
}
