/*
 * Shows an alert with the app label as its title and inside a message telling the user to enable
 * the display-over-other-apps permission by hand. OverlayPermissionRequest runs it when no
 * settings screen can be launched.
 */
package app.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import app.ui.actions.dialog.DialogDismissListener;

import com.zalnera.ease_joystick.R;

/**
 * Dialog showing instructions to manually enable the overlay permission.
 */
public final class OverlayPermissionDialog implements Runnable {
    public final StartupState state;

    public OverlayPermissionDialog(StartupState state) {
        this.state = state;
    }

    @Override
    public void run() {
        // The host activity is read without a null check, so this must only run while an activity
        // is attached.
        final Activity activity = state.activity.getHostActivity();

        final String appName = state.appInfo.getAppLabel();
        // OK and cancel both only dismiss; unlike the other startup dialogs, this one is not added
        // to state.dialogs.
        new AlertDialog.Builder(activity)
                .setTitle(appName)
                .setMessage(activity.getString(R.string.launcher_manual_display_over_other_apps_permission, appName))
                .setPositiveButton(activity.getString(android.R.string.ok), DialogDismissListener.instance)
                .setOnCancelListener(DialogInterface::dismiss)
                .create()
                .show();
    }
}
