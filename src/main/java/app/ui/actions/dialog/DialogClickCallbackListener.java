package app.ui.actions.dialog;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click counterpart of DialogCancelCallbackListener, taking the same Function0<Unit> callback type.
 */
public final class DialogClickCallbackListener implements DialogInterface.OnClickListener {
    public final Function0<Unit> onClose;

    /**
     * Receives a functional param.
     *
     * @param onClose callback with no param, run after the dialog is dismissed.
     */
    public DialogClickCallbackListener(Function0<Unit> onClose) {
        this.onClose = onClose;
    }

    /**
     * Ignores the button index; dismisses first, then invokes the callback.
     */
    @Override public void onClick(DialogInterface d, int which) {
        d.dismiss();
        onClose.invoke();
    }
}
