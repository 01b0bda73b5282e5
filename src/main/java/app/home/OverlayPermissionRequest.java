package app.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.infrastructure.OverlayPermissionPoller;

/**
 * Requests the overlay permission. Below Android M, or when the permission is already granted, the
 * granted callback runs right away; otherwise the system settings screen is opened and polled, or
 * manual instructions are shown if no settings screen can be launched.
 */
public final class OverlayPermissionRequest implements Runnable {
    public final StartupState state;

    public OverlayPermissionRequest(StartupState state) {
        this.state = state;
    }

    @Override
    public void run() {
        // With no attached activity nothing is requested and neither callback runs.
        if (state.activity == null) return;

        OverlayPermissionPoller overlayPoller = state.overlayPoller;
        Runnable onOverlayGranted = new OpenAppScreen(state);
        Runnable onManual = new OverlayPermissionDialog(state);
        // Set before branching so the poller can run it later, once the user grants the permission
        // in settings.
        overlayPoller.onGranted = onOverlayGranted;
        // API 23 is Android M; below it there is no runtime overlay permission to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            overlayPoller.stopPolling();
            onOverlayGranted.run();
        } else if (overlayPoller.permissionChecker.hasOverlayPermission()) {
            overlayPoller.stopPolling();
            onOverlayGranted.run();
        } else {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + overlayPoller.context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                overlayPoller.context.startActivity(intent);
                // The request time is recorded before the first poll is posted.
                overlayPoller.startTime = System.currentTimeMillis();
                // Poll until the user grants the permission in the settings screen
                overlayPoller.handler.postDelayed(overlayPoller.pollRunnable, 300L);
            } catch (ActivityNotFoundException e) {
                // No activity handles the settings action, so the poller is reset and manual
                // instructions are shown instead.
                overlayPoller.stopPolling();
                onManual.run();
            }
        }
    }
}
