package app.overlay;

import android.graphics.Point;
import android.view.MotionEvent;

public final /* synthetic */ class TouchDispatchRunnable implements Runnable {

    public final /* synthetic */ DockLayout dock;
    public final /* synthetic */ Point touchPoint;

    public /* synthetic */ TouchDispatchRunnable(final DockLayout bigButtonController, final Point touchPoint) {
        dock = bigButtonController;
        this.touchPoint = touchPoint;
    }

    @Override
    public final void run() {
        DockLayout bigButtonController = dock;
        Point touchPoint = this.touchPoint;
        long currentTimeMillis = System.currentTimeMillis();
        // The same down/up tap as computeOffset's main-thread path, used when computeOffset runs
        // off the main thread. The point is already local to dockContainer.
        bigButtonController.dockContainer.dispatchTouchEvent(
                MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 0, touchPoint.x, touchPoint.y, 0));
        bigButtonController.dockContainer.dispatchTouchEvent(MotionEvent.obtain(1L + currentTimeMillis, currentTimeMillis + 1L, 1, touchPoint.x, touchPoint.y, 0));
    }
}
