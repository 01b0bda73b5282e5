/*
 * A constraint layout that fakes a user tap at a screen position. It converts that position to its
 * own coordinates and dispatches a matching down and up event pair to itself.
 */
package app.input.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TouchSimulatorLayout extends ConstraintLayout {

    public TouchSimulatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void simulateTap(int screenX, int screenY) {
        Point touchPoint = new Point();
        // The dispatched events need coordinates local to this layout, so the screen offset is
        // subtracted first.
        ViewUtils.toViewLocal(screenX, screenY, touchPoint, this);
        {
            long now = System.currentTimeMillis();
            // Emulate user's touch as a motion event.
            dispatchTouchEvent(MotionEvent.obtain(
                    now, now, MotionEvent.ACTION_DOWN, touchPoint.x, touchPoint.y, 0));
            // The up event is stamped 1 ms after the down event at the same point, which completes
            // a tap rather than a press.
            dispatchTouchEvent(MotionEvent.obtain(
                    now + 1, now + 1, MotionEvent.ACTION_UP, touchPoint.x, touchPoint.y, 0));
        }
    }
}
