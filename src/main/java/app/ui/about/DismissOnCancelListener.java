/*
 * A shared, stateless listener that dismisses a dialog when it is cancelled. A null dialog fails
 * the Kotlin parameter check with an exception.
 */
package app.ui.about;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    public static final DismissOnCancelListener INSTANCE = new DismissOnCancelListener();

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "obj");
        dialogInterface.dismiss();
    }
}
