/*
 * Click listener that only dismisses the dialog; it has no instance fields, so the shared instance
 * can serve every dialog and button.
 */
package app.ui.actions.dialog;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public DialogDismissListener() {
        super();
    }
   // Singleton
    public static final DialogDismissListener instance = new DialogDismissListener();
    @Override public void onClick(DialogInterface d, int which) {
        d.dismiss();
    }
}
