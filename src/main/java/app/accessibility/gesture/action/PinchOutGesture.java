package app.accessibility.gesture.action;

import android.graphics.Point;
import android.graphics.PointF;

import java.util.Objects;

import app.accessibility.gesture.ActionStep;
import app.accessibility.gesture.GesturePerformer;

public class PinchOutGesture implements ActionStep {

    @Override
    public void perform(GesturePerformer controller) {
        Objects.requireNonNull(controller);
        PointF innerStart = new PointF();
        PointF innerEnd = new PointF();
        PointF outerStart = new PointF();
        PointF outerEnd = new PointF();

        Point realSize = controller.screen.getRealScreenSize();
        int centerX = realSize.x / 2;
        int centerY = realSize.y / 2;

        // Inner pinch
        float innerDistX = (centerX * 6) / 100;
        // Integer division truncates before widening to float. With centerX 540 the offset is 32
        // (from 32.4), so the inner x values are 572 and 508.
        innerStart.x = centerX + innerDistX;
        innerStart.y = centerY + ((centerY * 6) / 100);
        innerEnd.x = centerX - innerDistX;
        innerEnd.y = centerY - ((centerY * 6) / 100);

        // Outer pinch
        float outerDistX = (centerX * 50) / 100;
        outerStart.x = centerX + outerDistX;
        outerStart.y = centerY + ((centerY * 50) / 100);
        outerEnd.x = centerX - outerDistX;
        outerEnd.y = centerY - ((centerY * 50) / 100);

        // The order of the pairs is the only difference from PinchInGesture, which passes the
        // outer points first.
        controller.dispatchTwoFingerSwipeFromPoints(innerStart, innerEnd, outerStart, outerEnd);
    }
}
