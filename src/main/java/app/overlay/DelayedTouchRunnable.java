package app.overlay;

import android.graphics.Point;
import android.view.MotionEvent;

public final /* synthetic */ class DelayedTouchRunnable implements Runnable {

    public final /* synthetic */ ActionMenu controller;
    public final /* synthetic */ Point touchPoint;

    public /* synthetic */ DelayedTouchRunnable(final ActionMenu bigButtonController, final Point touchPoint) {
        controller = bigButtonController;
        this.touchPoint = touchPoint;
    }

    @Override
    public final void run() {
        ActionMenu bigButtonController = controller;
        Point touchPoint = this.touchPoint;
        long currentTimeMillis = System.currentTimeMillis();
        // Sends a synthetic tap: ACTION_DOWN (0) then ACTION_UP (1) at the same point, 1 ms apart,
        // with no meta state. The coordinates go to rootLayout unchanged.
        bigButtonController.rootLayout.dispatchTouchEvent(
                MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 0, touchPoint.x, touchPoint.y, 0));
        bigButtonController.rootLayout.dispatchTouchEvent(MotionEvent.obtain(1L + currentTimeMillis, currentTimeMillis + 1L, 1, touchPoint.x, touchPoint.y, 0));
    }
}
