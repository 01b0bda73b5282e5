package app.ui.actions.dialog;

import android.content.DialogInterface;

public final class DialogCancelCallbackListener implements DialogInterface.OnCancelListener {
    public final i.o.a.a onClose;

    public DialogCancelCallbackListener(i.o.a.a onClose) {
        this.onClose = onClose;
    }

    /**
     * Dismisses, then calls d on the callback; onClose must be non-null.
     */
    @Override public void onCancel(final DialogInterface d) {
        i.o.a.a    callback = onClose;
        d.dismiss();
        callback.d();
    }
}
