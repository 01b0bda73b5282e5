/*
 * BackTask posts this after a global back action. flush reaches the remover that
 * JoystickOverlayController installs, which reshows the dock and presenter only once the presenter
 * has started. The multiplex switch below does not depend on that.
 */
package app.engine.overlay;

import app.accessibility.gesture.OverlayRemoverProvider;

public final class ReshowOverlayTask implements Runnable {
    public final OverlayController overlay;

    @Override
    public final void run() {
        OverlayController overlay = this.overlay;
        OverlayRemoverProvider removerProvider = overlay.overlayRemoverProvider;
        // Pending removals are flushed first; multiplex mode is entered only when the overlay is
        // not minimized.
        removerProvider.remover.flush();
        if (OverlayController.State.MINIMIZED != overlay.state) {
            overlay.enterMultiplexMode();
        }
    }

    public ReshowOverlayTask(OverlayController overlayController) {
        this.overlay = overlayController;
    }
}
