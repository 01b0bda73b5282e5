/*
 * Lets Kotlin code react to a cancelled dialog through a Function0<Unit> rather than a Runnable;
 * the returned Unit is discarded.
 */
package app.ui.actions.dialog;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogCancelCallbackListener implements DialogInterface.OnCancelListener {
    /**
     * Fixed at construction, so every cancel of this dialog invokes the same callback.
     */
    public final Function0<Unit> onClose;

    public DialogCancelCallbackListener(Function0<Unit> onClose) {
        this.onClose = onClose;
    }

    /**
     * Dismisses, then invokes the callback; onClose must be non-null.
     */
    @Override public void onCancel(final DialogInterface d) {
        d.dismiss();
        onClose.invoke();
    }
}
