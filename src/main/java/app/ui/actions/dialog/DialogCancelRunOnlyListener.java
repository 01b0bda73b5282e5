/*
 * Cancel listener that runs the stored Runnable without calling dismiss() itself, unlike the other
 * cancel listeners here.
 */
package app.ui.actions.dialog;

import android.content.DialogInterface;

public final class DialogCancelRunOnlyListener implements DialogInterface.OnCancelListener {
    public final Runnable action;

    public DialogCancelRunOnlyListener(Runnable runnable) {
        action = runnable;
    }

    @Override public void onCancel(DialogInterface d) {
        action.run();
    }
}
