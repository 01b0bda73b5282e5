package app.accessibility.gesture.action;

import android.graphics.Point;
import android.graphics.PointF;

import java.util.Objects;

import app.accessibility.gesture.ActionStep;
import app.accessibility.gesture.GesturePerformer;

public class PinchInGesture implements ActionStep {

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
        // With centerY 1200 the inner offset is 72 px and the outer offset is 600 px, both
        // computed in int.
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

        // These are the same points as in PinchOutGesture; passing the outer pair first is the
        // only difference.
        controller.dispatchTwoFingerSwipeFromPoints(outerStart, outerEnd, innerStart, innerEnd);
    }
}
