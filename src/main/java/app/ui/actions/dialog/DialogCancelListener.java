/*
 * Cancel listener that closes the dialog before running the stored Runnable, so the action never
 * sees the dialog still open.
 */
package app.ui.actions.dialog;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Runnable action;

    public DialogCancelListener(Runnable runnable) {
        action = runnable;
    }

    @Override public void onCancel(DialogInterface d) {
        d.dismiss();
        action.run();
    }
}
