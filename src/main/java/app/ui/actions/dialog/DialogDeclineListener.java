package app.ui.actions.dialog;

import android.content.DialogInterface;

public final class DialogYesListener implements DialogInterface.OnClickListener {

    public final Runnable action;
    public DialogYesListener(Runnable tasks) {
        super();
        action=tasks;
    }

    /**
     * Any button closes the dialog first, then runs the action.
     */
    @Override public void onClick(DialogInterface d, int which) {
        d.dismiss();
        action.run();
    }
}
