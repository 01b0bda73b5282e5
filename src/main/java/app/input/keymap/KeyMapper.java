/*
 * Maps Android key codes to ButtonAction values through an array indexed by key code, where a null
 * slot means the key does nothing. The table is filled either with a fixed layout or with
 * user-chosen codes that InputSettings.loadKeyMappings copies from shared preferences into the
 * enum. applyInputType reads the current type and rebuilds the table. Preference changes to the
 * input type key, or to keys starting with "operation_", rebuild it and then tell the observer's
 * presenter, reached by casting to ControllerObserver, that a new mapping is in place.
 */
package app.input.keymap;

import android.content.SharedPreferences;
import android.os.Build;
import android.view.KeyEvent;

import app.input.dispatch.ControllerObserver;
import app.input.dispatch.JoystickPresenter;
import app.settings.input.InputSettings;

import support.util.mapping.StateMapper;

public class KeyMapper implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The largest key code the platform defines; the table is one longer so that every code from 0
     * to this value is a valid index.
     */
    public static final int MAX_KEY_CODE = KeyEvent.getMaxKeyCode();

    public final InputSettings settings;
    public final ButtonAction[] keyMap = new ButtonAction[MAX_KEY_CODE + 1];
    /**
     * The type cached by the last applyInputType call, from 1 to 4 as InputSettings.getInputType
     * returns it; the change listener tests it.
     */
    public int inputType;
    /**
     * Null means a rebuild is not reported to anyone.
     */
    public KeyMapObserver observer;

    public KeyMapper(InputSettings settings) {
        this.settings = settings;
    }

    /**
     * Runs before each layout is written, so entries from an earlier layout cannot linger.
     */
    public final void clearKeyMap() {
        for (int i = 0; i <= MAX_KEY_CODE; i++) {
            keyMap[i] = null;
        }
    }

    public final void loadKeyMap() {
        clearKeyMap();
        // The key codes are read from the preferences here, as the settings screen's own listener
        // that copies them into ButtonAction may run after this one, or not at all.
        InputSettings.loadKeyMappings(settings.preferences);
        // Actions whose code is -1 are unassigned and skipped. Stored codes must lie in
        // 0..MAX_KEY_CODE to index the table. If two actions share a code, the later one in
        // declaration order overwrites the earlier.
        final ButtonAction[] operations = ButtonAction.values();
        int count = operations.length;
        for (int i=0; i<count; i++) {
            final ButtonAction buttonAction = operations[i];
            int code = buttonAction.keyCode;
            if (-1 != code) {
                keyMap[code] = buttonAction;
            }
        }
    }

    public final void applyInputType() {
        inputType = settings.getInputType();
        // initializes key map with default button mapping
        switch (StateMapper.ordinal(inputType)) {
            // Fixed gamepad layout: the D-pad moves, and the face, shoulder and trigger buttons
            // each get one action.
            case 0:
                clearKeyMap();
                keyMap[KeyEvent.KEYCODE_DPAD_DOWN] = ButtonAction.DOWN;
                keyMap[KeyEvent.KEYCODE_DPAD_UP] = ButtonAction.UP;
                keyMap[KeyEvent.KEYCODE_DPAD_LEFT] = ButtonAction.LEFT;
                keyMap[KeyEvent.KEYCODE_DPAD_RIGHT] = ButtonAction.RIGHT;
                // The diagonal D-pad key codes exist only from API 24, so older devices get just
                // the four straight directions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    keyMap[KeyEvent.KEYCODE_DPAD_DOWN_LEFT] = ButtonAction.DOWN_LEFT;
                    keyMap[KeyEvent.KEYCODE_DPAD_UP_LEFT] = ButtonAction.UP_LEFT;
                    keyMap[KeyEvent.KEYCODE_DPAD_DOWN_RIGHT] = ButtonAction.DOWN_RIGHT;
                    keyMap[KeyEvent.KEYCODE_DPAD_UP_RIGHT] = ButtonAction.UP_RIGHT;
                }

                keyMap[KeyEvent.KEYCODE_BUTTON_B] = ButtonAction.CLICK;
                keyMap[KeyEvent.KEYCODE_BUTTON_C] = ButtonAction.BACK;
                keyMap[KeyEvent.KEYCODE_BUTTON_X] = ButtonAction.HOME;
                keyMap[KeyEvent.KEYCODE_BUTTON_A] = ButtonAction.OVERVIEW;
                keyMap[KeyEvent.KEYCODE_BUTTON_Y] = ButtonAction.NOTIFICATIONS;
                keyMap[KeyEvent.KEYCODE_BUTTON_Z] = ButtonAction.LOCK_SCREEN;
                keyMap[KeyEvent.KEYCODE_BUTTON_L2] = ButtonAction.POWER_DIALOG;
                keyMap[KeyEvent.KEYCODE_BUTTON_R2] = ButtonAction.QUICK_SETTINGS;
                keyMap[KeyEvent.KEYCODE_BUTTON_L1] = ButtonAction.DOUBLE_TAP;
                keyMap[KeyEvent.KEYCODE_BUTTON_R1] = ButtonAction.LONG_PRESS;
                // The mode key gets an entry, the NONE action, instead of staying null.
                keyMap[KeyEvent.KEYCODE_BUTTON_MODE] = ButtonAction.NONE;
                break;
            // After the clear, only these two buttons are mapped; every other key stays null.
            case 1:
                clearKeyMap();
                keyMap[KeyEvent.KEYCODE_BUTTON_A] = ButtonAction.DOWN;
                keyMap[KeyEvent.KEYCODE_BUTTON_B] = ButtonAction.RIGHT;
                break;
            case 2:
                clearKeyMap();
                keyMap[KeyEvent.KEYCODE_BUTTON_1] = ButtonAction.DOWN;
                keyMap[KeyEvent.KEYCODE_BUTTON_2] = ButtonAction.RIGHT;
                break;
            // loadKeyMap clears the table itself, so no separate clear is needed here. An ordinal
            // matching no case leaves the table as it was.
            case 3:
                /* Loads key map from user presets */
                loadKeyMap();
                break;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A new input type rebuilds the table and then drops whatever the key handler held under
        // the old one.
        if (settings.inputTypeKey.equals(key)) {
            applyInputType();
            if (null != observer) {
                final JoystickPresenter presenter = ((ControllerObserver) observer).target;
                presenter.keyHandler.onMappingLoaded();
            }
        } else if (key != null && key.startsWith("operation_")) {
            // Remapped operation keys take effect only while the cached type is 4; under any other
            // type they are ignored until the type changes.
            if (4 == inputType) {
                // has operation key changed?
                loadKeyMap();
                if (null != observer) {
                    final JoystickPresenter presenter = ((ControllerObserver) observer).target;
                    presenter.keyHandler.onMappingLoaded();
                }
            }
        }
    }

    /**
     * Declares no methods; the mapper reaches the presenter through the ControllerObserver cast
     * instead.
     */
    public interface KeyMapObserver {
    }
}
