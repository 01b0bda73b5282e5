/*
 * Click listener that closes the dialog and then runs the stored Runnable; the button index is
 * ignored, so any button can use it.
 */
package app.ui.actions.dialog;

import android.content.DialogInterface;

public final class DialogAcceptListener implements DialogInterface.OnClickListener {

    public final Runnable action;
    public DialogAcceptListener(Runnable runnable) {
        super();
        action=runnable;
    }

    @Override public void onClick(DialogInterface d, int which) {
        d.dismiss();
        action.run();
    }
}
