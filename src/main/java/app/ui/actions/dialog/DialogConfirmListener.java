/*
 * Button handler that dismisses the dialog first and then runs the given Runnable; the which index
 * plays no part.
 */
package app.ui.actions.dialog;

import android.content.DialogInterface;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {

    public final Runnable action;

    public DialogConfirmListener(Runnable runnable) {
        action = runnable;
    }

    @Override public void onClick(DialogInterface d, int which) {
        d.dismiss();
        action.run();
    }
}
