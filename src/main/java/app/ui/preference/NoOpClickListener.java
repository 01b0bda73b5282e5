package app.ui.preference;

import android.content.DialogInterface;

/**
 * No-op implementation of {@code OnClickListener} suitable for popping up of preference dialogs
 * and offering the user an option to cancel the effect of tapping the preference.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
