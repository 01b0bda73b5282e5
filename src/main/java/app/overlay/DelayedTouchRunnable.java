package app.overlay;

import android.graphics.Point;
import android.view.MotionEvent;

public final class DelayedTouchRunnable implements Runnable {

    public final ActionMenu menu;
    public final Point touchPoint;

    public DelayedTouchRunnable(final ActionMenu actionMenu, final Point touchPoint) {
        menu = actionMenu;
        this.touchPoint = touchPoint;
    }

    @Override
    public final void run() {
        ActionMenu actionMenu = menu;
        Point touchPoint = this.touchPoint;
        long currentTimeMillis = System.currentTimeMillis();
        // Sends a synthetic tap: ACTION_DOWN then ACTION_UP at the same point, 1 ms apart,
        // with no meta state. The coordinates go to rootLayout unchanged.
        actionMenu.rootLayout.dispatchTouchEvent(
                MotionEvent.obtain(currentTimeMillis, currentTimeMillis, MotionEvent.ACTION_DOWN, touchPoint.x, touchPoint.y, 0));
        actionMenu.rootLayout.dispatchTouchEvent(MotionEvent.obtain(1L + currentTimeMillis, currentTimeMillis + 1L, MotionEvent.ACTION_UP, touchPoint.x, touchPoint.y, 0));
    }
}
