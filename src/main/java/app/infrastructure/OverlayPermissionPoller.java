/*
 * Rechecks the overlay permission every 300 ms on this object's Handler. Once the permission is
 * granted, it runs onGranted; it gives up 60 seconds after startTime. The runnable reads startTime
 * and onGranted, so both must be set before pollRunnable is posted.
 */
package app.infrastructure;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class OverlayPermissionPoller {
    public static final String TAG = "OverlayPermissionPoller";
    public final Context context;
    public final OverlayPermissionChecker permissionChecker;
    public long startTime;
    public Runnable onGranted;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the poller, so
     * every poll runs on that thread.
     */
    public final Handler handler = new Handler();
    public final Runnable pollRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            if (OverlayPermissionPoller.this.permissionChecker.hasOverlayPermission()) {
                Log.d(OverlayPermissionPoller.TAG, "pollPermissions: permission granted");
                // Pending polls are removed before onGranted runs, so no queued poll fires after
                // success.
                OverlayPermissionPoller.this.stopPolling();
                OverlayPermissionPoller.this.onGranted.run();
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            OverlayPermissionPoller poller = OverlayPermissionPoller.this;
            // For example, if startTime was 59,900 ms ago, one more poll is posted 300 ms later;
            // at 60,000 ms or beyond, polling stops without calling onGranted.
            if (currentTimeMillis - poller.startTime < 60000) {
                poller.handler.postDelayed(OverlayPermissionPoller.this.pollRunnable, 300L);
            } else {
                poller.stopPolling();
            }
        }
    };

    public OverlayPermissionPoller(Context context, OverlayPermissionChecker overlayPermissionChecker) {
        this.context = context;
        this.permissionChecker = overlayPermissionChecker;
    }

    public void stopPolling() {
        this.handler.removeCallbacks(this.pollRunnable);
    }
}
