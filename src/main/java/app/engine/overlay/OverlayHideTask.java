package app.engine.overlay;

public final class OverlayHideTask implements Runnable {
    public final OverlayController overlay;

    @Override
    public final void run() {
        OverlayController overlay = this.overlay;
        overlay.getA11yService().performGlobalAction(1);
        // Removal is posted rather than run inline, so it happens after this method, once the menu
        // below is dismissed.
        overlay.handler.post(new OverlayRemoveTask(overlay));
        overlay.actionMenu.popup.dismiss();
    }

    public OverlayHideTask(OverlayController overlayController) {
        this.overlay = overlayController;
    }
}
