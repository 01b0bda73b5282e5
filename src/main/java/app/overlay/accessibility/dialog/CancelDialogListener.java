/*
 * Adapts a Runnable to a dialog cancel listener, running it whenever the dialog is cancelled; the
 * dialog argument is ignored.
 */
package app.overlay.accessibility.dialog;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final Runnable action;

    public CancelDialogListener(Runnable action) {
        this.action = action;
    }

    @Override public final void onCancel(DialogInterface unused) {
        action.run();
    }
}
