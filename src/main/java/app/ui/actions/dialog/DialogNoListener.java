/*
 * Button listener that dismisses the dialog and then runs the stored action, ignoring which button
 * triggered it.
 */
package app.ui.actions.dialog;

import android.content.DialogInterface;

public final class DialogNoListener implements DialogInterface.OnClickListener {
    public final Runnable action;

    public DialogNoListener(Runnable runnable) {
        super();
        action = runnable;
    }

    @Override public void onClick(DialogInterface d, int which) {
        d.dismiss();
        action.run();
    }
}
