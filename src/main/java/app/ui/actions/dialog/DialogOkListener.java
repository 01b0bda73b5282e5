/*
 * Closes the dialog and then runs the stored Runnable when a button is clicked; the which argument
 * is not read.
 */
package app.ui.actions.dialog;

import android.content.DialogInterface;

public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final Runnable action;

    public DialogOkListener(Runnable runnable) {
        action = runnable;
    }

    @Override public void onClick(DialogInterface d, int which) {
        d.dismiss();
        action.run();
    }
}
