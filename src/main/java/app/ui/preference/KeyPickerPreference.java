/*
 * Lets the user pick a key by pressing it in a dialog. The key code is saved as an int, and -1
 * stands for no key. When the dialog view is bound, a key listener is attached, and that listener
 * routes presses to handleKey, which shows the key, saves it and cancels the dialog. The summary
 * text is kept in step with the saved value on first load, on clear and on each capture.
 */
package app.ui.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.view.KeyEvent;
import android.view.View;

import com.zalnera.ease_joystick.R;

/**
 * Preference control capturing a key press and persisting its key code; -1 means no key.
 */
public class KeyPickerPreference extends DialogPreference {
    public KeyPickerPreference(Context context) {
        super(context);
        setDialogLayoutResource(R.layout.key_picker_dialog);
    }

    /**
     * Any key code is accepted with no filtering, and the summary is updated before the value is
     * saved.
     */
    public boolean handleKey(final View view, final int keyCode, final KeyEvent event) {
        updateSummary(keyCode);
        persistInt(keyCode);
        getDialog().cancel();
        return true;
    }

    public void refreshSummary() {
        updateSummary(getPersistedInt(-1));
    }

    /**
     * When the key has no name, the summary falls back to the raw number. For example, a code with
     * an empty name shows as "123".
     */
    public final void updateSummary(final int keyCode) {
        if (-1 == keyCode) {
            setSummary(R.string.key_picker_none_tap_to_customize);
            return;
        }
        final String keyCodeName = KeyEvent.keyCodeToString(keyCode);
        setSummary(keyCodeName.isEmpty() ? Integer.toString(keyCode) : keyCodeName);
    }

    @Override
    public void onBindDialogView(View view) {
        // The dialog view must be focusable and focused, or it will not receive key events.
        view.setFocusable(true);
        view.requestFocus();
        view.setOnKeyListener(new KeyListener(this));
        super.onBindDialogView(view);
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        // The XML default is ignored, so the default is always -1, meaning no key.
        return -1;
    }

    @Override
    public void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        // The clear button resets both the summary and the saved value to -1. The other button
        // only closes the dialog and changes nothing.
        builder.setNegativeButton(
                R.string.key_picker_clear_button,
                (dialog, which) -> {
                    updateSummary(-1);
                    persistInt(-1);
                });
        builder.setPositiveButton(R.string.key_picker_cancel, NoOpClickListener.INSTANCE);
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When the saved value is not restored, the default is expected to be an Integer, as
        // onGetDefaultValue supplies.
        final int persistedKeyCode =
                restoreValue ? getPersistedInt(-1) : ((Integer)defaultValue).intValue();
        updateSummary(persistedKeyCode);
    }
}
