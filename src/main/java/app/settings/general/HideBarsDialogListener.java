/*
 * Dialog button handler that checks the given checkbox, whichever button it is attached to.
 */
package app.settings.general;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

public final class HideBarsDialogListener implements DialogInterface.OnClickListener{
    public final CheckBoxPreference checkBoxPreference;

    public HideBarsDialogListener(CheckBoxPreference checkBoxPreference) {
        this.checkBoxPreference = checkBoxPreference;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // setChecked bypasses the change listener, so the confirmation dialog does not open again.
        checkBoxPreference.setChecked(true);
    }
}
