/*
 * Performs a global back action through the overlay's accessibility service. It queues a
 * ReshowOverlayTask on the overlay's handler, which flushes pending removals and returns to
 * multiplex mode unless minimized. It then closes the action menu popup.
 */
package app.engine.overlay;

import android.accessibilityservice.AccessibilityService;

public final class BackTask implements Runnable {
    public final OverlayController overlay;

    @Override
    public final void run() {
        OverlayController overlay = this.overlay;
        overlay.getA11yService().performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
        // Removal is posted rather than run inline, so it happens after this method, once the menu
        // below is dismissed.
        overlay.handler.post(new ReshowOverlayTask(overlay));
        overlay.actionMenu.overlay.dismiss();
    }

    public BackTask(OverlayController overlayController) {
        this.overlay = overlayController;
    }
}
