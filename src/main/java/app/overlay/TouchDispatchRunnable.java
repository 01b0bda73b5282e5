package app.overlay;

import android.graphics.Point;
import android.view.MotionEvent;

public final class TouchDispatchRunnable implements Runnable {

    public final DockLayout dock;
    public final Point touchPoint;

    public TouchDispatchRunnable(final DockLayout dockLayout, final Point touchPoint) {
        dock = dockLayout;
        this.touchPoint = touchPoint;
    }

    @Override
    public final void run() {
        DockLayout dockLayout = dock;
        Point touchPoint = this.touchPoint;
        long currentTimeMillis = System.currentTimeMillis();
        // The same down/up tap as clickAt's main-thread path, used when clickAt runs
        // off the main thread. The point is already local to dockContainer.
        dockLayout.dockContainer.dispatchTouchEvent(
                MotionEvent.obtain(currentTimeMillis, currentTimeMillis, MotionEvent.ACTION_DOWN, touchPoint.x, touchPoint.y, 0));
        dockLayout.dockContainer.dispatchTouchEvent(MotionEvent.obtain(1L + currentTimeMillis, currentTimeMillis + 1L, MotionEvent.ACTION_UP, touchPoint.x, touchPoint.y, 0));
    }
}
