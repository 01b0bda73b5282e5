/*
 * Cancel listener that calls dismiss() on the cancelled dialog, then runs its Runnable; the action
 * is fixed at construction.
 */
package app.ui.actions.dialog;

import android.content.DialogInterface;

public final class DialogDismissCancelListener implements DialogInterface.OnCancelListener {

    public final Runnable           action;

    public DialogDismissCancelListener(Runnable runnable) {
        super();
        action=runnable;
    }

    @Override public void onCancel(DialogInterface d) {
        d.dismiss();
        action.run();
    }
}
