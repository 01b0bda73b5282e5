package app.ui.actions.dialog;

import android.content.DialogInterface;

/**
 * Click counterpart of DialogCancelCallbackListener, taking the same i.o.a.a callback type.
 */
public final class DialogClickCallbackListener implements DialogInterface.OnClickListener {
    public final i.o.a.a onClose;

    /**
     * Receives a functional param.
     *
     * @param onClose callback with no param, run after the dialog is dismissed.
     */
    public DialogClickCallbackListener(i.o.a.a onClose) {
        this.onClose = onClose;
    }

    /**
     * Ignores the button index; dismisses first, then calls d on the callback.
     */
    @Override public void onClick(DialogInterface d, int which) {
        i.o.a.a  callback =              onClose;
        d.dismiss();
        callback.d();
    }
}
