/*
 * Dialog button handler that dismisses the dialog, clears the activity's reference to it and
 * finishes the activity.
 */
package app.settings.buttons;

import android.content.DialogInterface;

import com.zalnera.ease_joystick.preferences.ui.activity.ButtonPreferencesActivity;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final ButtonPreferencesActivity activity;

    public FinishActivityListener(ButtonPreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Dropping the reference keeps the activity from holding a dismissed dialog.
        activity.dialog = null;
        activity.finish();
    }
}
