/*
 * Closes the dialog on click and does nothing else; it holds no state, so the static instance can
 * be reused for any button.
 */
package app.ui.actions.dialog;

import android.content.DialogInterface;

public final class DialogDismissOnlyListener implements DialogInterface.OnClickListener {

    public DialogDismissOnlyListener() {
        super();
    }
    // Our singleton object
    public final static DialogDismissOnlyListener instance = new DialogDismissOnlyListener();
    @Override public void onClick(DialogInterface d, int which) {
        d.dismiss();
    }
}
