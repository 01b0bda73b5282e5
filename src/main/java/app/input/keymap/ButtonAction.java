/*
 * Enumerates the actions keys can trigger, each with a default key code, a title string resource
 * and two flags. Enum constants are single instances, so keyCode is process-wide mutable state. A
 * value written into it is seen by every user of that constant, and nothing here synchronizes
 * those writes.
 */
package app.input.keymap;

import android.view.KeyEvent;

import com.zalnera.ease_joystick.R;

import java.util.Locale;

/**
 * The actions a game-pad or keyboard key can be bound to. keyCode is the key currently bound to the
 * action (-1: none): InputSettings.loadKeyMappings copies it from the "operation_" preferences and
 * KeyMapper builds the custom key map from it. The default key codes are those of the default map.
 */
public enum ButtonAction {
    /**
     * NONE has default key -1 and title 0, which is never a valid resource id, so its title must
     * not be resolved as a string.
     */
    NONE(-1, 0, false, false),
    /**
     * Only the eight direction actions are repeatable; every action but NONE is configurable.
     */
    UP(KeyEvent.KEYCODE_DPAD_UP, R.string.button_action_up, true, true),
    DOWN(KeyEvent.KEYCODE_DPAD_DOWN, R.string.button_action_down, true, true),
    LEFT(KeyEvent.KEYCODE_DPAD_LEFT, R.string.button_action_left, true, true),
    RIGHT(KeyEvent.KEYCODE_DPAD_RIGHT, R.string.button_action_right, true, true),
    /**
     * Diagonals default to the dedicated DPAD diagonal key codes, not to a pair of keys held
     * together.
     */
    UP_LEFT(KeyEvent.KEYCODE_DPAD_UP_LEFT, R.string.button_action_up_left, true, true),
    UP_RIGHT(KeyEvent.KEYCODE_DPAD_UP_RIGHT, R.string.button_action_up_right, true, true),
    DOWN_LEFT(KeyEvent.KEYCODE_DPAD_DOWN_LEFT, R.string.button_action_down_left, true, true),
    DOWN_RIGHT(KeyEvent.KEYCODE_DPAD_DOWN_RIGHT, R.string.button_action_down_right, true, true),
    /** A click at the pointer: down and up go to the touch source. */
    TAP(KeyEvent.KEYCODE_BUTTON_B, R.string.button_action_tap, false, true),
    /** A long press at the pointer. */
    DRAG(KeyEvent.KEYCODE_BUTTON_R1, R.string.action_menu_long_press, false, true),
    /** A tap gesture at the pointer, straight to the screen below the overlay. */
    LAUNCH(KeyEvent.KEYCODE_BUTTON_L1, R.string.button_action_launch, false, true),
    HOME(KeyEvent.KEYCODE_BUTTON_X, R.string.action_menu_home, false, true),
    /** Back. */
    STOP(KeyEvent.KEYCODE_BUTTON_C, R.string.action_menu_back, false, true),
    RECENTS(KeyEvent.KEYCODE_BUTTON_A, R.string.action_menu_overview, false, true),
    NOTIFICATIONS(KeyEvent.KEYCODE_BUTTON_Y, R.string.action_menu_notifications, false, true),
    LOCK_SCREEN(KeyEvent.KEYCODE_BUTTON_Z, R.string.button_action_lock_screen, false, true),
    POWER_DIALOG(KeyEvent.KEYCODE_BUTTON_L2, R.string.button_action_power_dialog, false, true),
    QUICK_SETTINGS(KeyEvent.KEYCODE_BUTTON_R2, R.string.button_action_quick_settings, false, true);

    /** The names KeyMapper's default map gives the same actions. */
    public static final ButtonAction CLICK = TAP;
    /**
     * Aliases are the same instances, not new values: BACK == STOP holds, BACK.name() is STOP, and
     * its preference key is operation_stop.
     */
    public static final ButtonAction BACK = STOP;
    public static final ButtonAction OVERVIEW = RECENTS;
    public static final ButtonAction LONG_PRESS = DRAG;
    public static final ButtonAction DOUBLE_TAP = LAUNCH;

    /**
     * Starts at -1 for every constant whatever its default; getDefaultKeyCode, not this field,
     * gives the default until something assigns a binding.
     */
    public int keyCode = -1;
    private final int defaultKeyCode;
    private final int title;
    private final boolean repeatable;
    private final boolean configurable;

    ButtonAction(int defaultKeyCode, int title, boolean repeatable, boolean configurable) {
        this.defaultKeyCode = defaultKeyCode;
        this.title = title;
        this.repeatable = repeatable;
        this.configurable = configurable;
    }

    /** Held movement keys repeat; the other actions fire on press or release only. */
    public boolean isRepeatable() {
        return repeatable;
    }

    /** Whether the key settings screen offers a key for this action. */
    public boolean isConfigurable() {
        return configurable;
    }

    public String getPreferenceKey() {
        return "operation_" + name().toLowerCase(Locale.ROOT);
    }

    public int getDefaultKeyCode() {
        return defaultKeyCode;
    }

    /** A string resource id. */
    public int getTitle() {
        return title;
    }
}
