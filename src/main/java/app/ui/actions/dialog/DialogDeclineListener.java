/*
 * Dismisses the dialog on a button click and then runs the stored Runnable, whichever button index
 * the click reports.
 */
package app.ui.actions.dialog;

import android.content.DialogInterface;

public final class DialogDeclineListener implements DialogInterface.OnClickListener {

    public final Runnable action;
    public DialogDeclineListener(Runnable runnable) {
        super();
        action=runnable;
    }

    @Override public void onClick(DialogInterface d, int which) {
        d.dismiss();
        action.run();
    }
}
