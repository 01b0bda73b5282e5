package app.input.listener;

import app.infrastructure.OrientationTracker;

import kotlin.jvm.internal.Intrinsics;

public final class ViewRefreshListener implements OrientationTracker.OrientationListener {
    public final OverlayManager owner;

    public ViewRefreshListener(final OverlayManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onOrientationChanged(final int orientation) {
        OverlayManager manager = this.owner;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        // Refreshes all three layers on every orientation change: bottom layer first, then the
        // main view, then the top layer.
        manager.bottomLayer.content.refresh();
        MainView mainView = manager.dock;
        mainView.content.refresh();
        manager.topLayer.content.refresh();
    }
}
