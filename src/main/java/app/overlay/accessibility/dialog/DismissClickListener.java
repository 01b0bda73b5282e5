/*
 * Adapts a Runnable to a dialog button listener that first dismisses the dialog and then runs the
 * action, whichever button was pressed.
 */
package app.overlay.accessibility.dialog;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final Runnable action;

    public DismissClickListener(Runnable action) {
        this.action = action;
    }

    @Override public final void onClick(DialogInterface dialogInterface, int unused) {
        final Runnable action = this.action;
        dialogInterface.dismiss();
        action.run();
    }
}
