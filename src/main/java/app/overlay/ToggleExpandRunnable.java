package app.overlay;

public final /* synthetic */ class ToggleExpandRunnable implements Runnable {

    public final /* synthetic */ DockLayout dock;

    public /* synthetic */ ToggleExpandRunnable(final DockLayout bigButtonController) {
        dock = bigButtonController;
    }

    @Override
    public final void run() {
        DockLayout bigButtonController = dock;
        // Flips expanded and refreshes the icons once per run. computeOffset posts this when the
        // toggle button is hit.
        if (bigButtonController.expanded) {
            if (bigButtonController.expanded) {
                bigButtonController.expanded = false;
                bigButtonController.updateIcons();
            }
        } else if (!bigButtonController.expanded) {
            bigButtonController.expanded = true;
            bigButtonController.updateIcons();
        }
    }
}
