package app.accessibility.gesture.action;

import android.graphics.Point;

import app.accessibility.gesture.ActionStep;
import app.accessibility.gesture.GesturePerformer;

public class SwipeUpGesture implements ActionStep {

    @Override
    public void perform(GesturePerformer controller) {
        Point realSize = controller.screen.getRealScreenSize();
        int cx = realSize.x / 2;
        // Divides before multiplying: height 2400 gives start 1600 and end 800, an upward drag
        // over the middle third.
        int startY = realSize.y / 3 * 2;
        int endY = realSize.y / 3;
        controller.performDrag(cx, startY, cx, endY);
    }
}
