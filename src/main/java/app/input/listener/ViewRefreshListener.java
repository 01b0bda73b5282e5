package app.input.listener;

import app.infrastructure.OrientationTracker;

public final class ViewRefreshListener implements OrientationTracker.OrientationListener {
    public final OverlayWindows owner;

    public ViewRefreshListener(final OverlayWindows owner) {
        this.owner = owner;
    }

    @Override
    public final void onOrientationChanged(final int orientation) {
        OverlayWindows manager = this.owner;
        // Refreshes all three layers on every orientation change: bottom layer first, then the
        // main view, then the top layer.
        manager.bottomLayer.content.refresh();
        OverlayLayer mainView = manager.dock;
        mainView.content.refresh();
        manager.topLayer.content.refresh();
    }
}
