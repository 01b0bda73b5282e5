/*
 * Click listener that closes the dialog, then runs its Runnable; dismissal happens first even if
 * the action then throws.
 */
package app.ui.actions.dialog;

import android.content.DialogInterface;

public final class DialogContinueListener implements DialogInterface.OnClickListener {
    public final Runnable    action;

    public DialogContinueListener(Runnable runnable) {
        super();
        action=runnable;
    }

    @Override public void onClick(DialogInterface d, int which) {
        d.dismiss();
        action.run();
    }
}
