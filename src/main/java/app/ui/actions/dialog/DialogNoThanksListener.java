/*
 * Click handler that first dismisses the dialog, then runs its Runnable; the button index passed
 * in is not read.
 */
package app.ui.actions.dialog;

import android.content.DialogInterface;

public final class DialogNoThanksListener implements DialogInterface.OnClickListener {
    public final Runnable action;

    public DialogNoThanksListener(Runnable runnable) {
        action=runnable;
    }

    @Override public void onClick(DialogInterface d, int which) {
        d.dismiss();
        action.run();
    }
}
