package app.overlay;

public final class ToggleExpandRunnable implements Runnable {

    public final DockLayout dock;

    public ToggleExpandRunnable(final DockLayout dockLayout) {
        dock = dockLayout;
    }

    @Override
    public final void run() {
        DockLayout dockLayout = dock;
        // Flips expanded and refreshes the icons once per run. clickAt posts this when the
        // toggle button is hit.
        if (dockLayout.expanded) {
            if (dockLayout.expanded) {
                dockLayout.expanded = false;
                dockLayout.updateIcons();
            }
        } else if (!dockLayout.expanded) {
            dockLayout.expanded = true;
            dockLayout.updateIcons();
        }
    }
}
