package app.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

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

        OverlayPermissionPoller overlayManager = state.overlayManager;
        Runnable onOverlayGranted = new DisableOverlayService(state);
        Runnable onManual = new OverlayPermissionDialog(state);
        // Set before branching so the poller can run it later, once the user grants the permission
        // in settings.
        overlayManager.onGranted = onOverlayGranted;
        // API 23 is Android M; below it there is no runtime overlay permission to request.
        if (Build.VERSION.SDK_INT < 23) {
            overlayManager.stopPolling();
            onOverlayGranted.run();
        } else if (overlayManager.permissionChecker.hasOverlayPermission()) {
            overlayManager.stopPolling();
            onOverlayGranted.run();
        } else {
            try {
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + overlayManager.context.getPackageName()));
                intent.addFlags(268435456);
                overlayManager.context.startActivity(intent);
                // The request time is recorded before the first poll is posted.
                overlayManager.startTime = System.currentTimeMillis();
                // Poll until the user grants the permission in the settings screen
                overlayManager.handler.postDelayed(overlayManager.pollRunnable, 300L);
            } catch (ActivityNotFoundException e) {
                // No activity handles the settings action, so the poller is reset and manual
                // instructions are shown instead.
                overlayManager.stopPolling();
                onManual.run();
            }
        }
    }
}
