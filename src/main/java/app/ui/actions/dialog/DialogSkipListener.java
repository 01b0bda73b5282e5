/*
 * Click listener that dismisses the dialog, then runs its stored Runnable; the which index passed
 * to onClick is ignored.
 */
package app.ui.actions.dialog;

import android.content.DialogInterface;

public final class DialogSkipListener implements DialogInterface.OnClickListener {

    public final Runnable           action;

    public DialogSkipListener(Runnable runnable) {
        super();
        action=runnable;
    }

    @Override public void onClick(DialogInterface d, int which) {
        d.dismiss();
        action.run();
    }
}
