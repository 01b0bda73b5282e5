/*
 * Runs the stored Runnable when the dialog is cancelled, after calling dismiss(); a null Runnable
 * throws only when a cancel happens.
 */
package app.ui.actions.dialog;

import android.content.DialogInterface;

public final class DialogCancelRunListener implements DialogInterface.OnCancelListener {
    public final Runnable action;

    public DialogCancelRunListener(Runnable runnable) {
        action = runnable;
    }

    @Override public void onCancel(DialogInterface d) {
        d.dismiss();
        action.run();
    }
}
