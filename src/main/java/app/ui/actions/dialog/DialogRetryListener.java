/*
 * Button listener that dismisses the dialog before running the stored Runnable, so the action
 * starts with the dialog closed.
 */
package app.ui.actions.dialog;

import android.content.DialogInterface;

public final class DialogRetryListener implements DialogInterface.OnClickListener {
    public final Runnable action;

    public DialogRetryListener(Runnable runnable) {
        action=runnable;
    }

    @Override public void onClick(DialogInterface d, int which) {
        d.dismiss();
        action.run();
    }
}
