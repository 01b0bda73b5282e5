package app.ui.about;

import android.content.DialogInterface;

import i.o.b.j_2;

/**
 * Stateless, so one shared INSTANCE serves every dialog; a cancel is turned into a dismiss.
 */
public final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    public static final DismissOnCancelListener INSTANCE = new DismissOnCancelListener();

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        int index = AboutDialogFragment.DEFAULT_INDEX;
        j_2.e(dialogInterface, "obj");
        dialogInterface.dismiss();
    }
}
