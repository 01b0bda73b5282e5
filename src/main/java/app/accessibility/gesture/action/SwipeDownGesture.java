package app.accessibility.gesture.action;

import android.graphics.Point;

import app.accessibility.gesture.ActionStep;
import app.accessibility.gesture.GesturePerformer;

public class SwipeDownGesture implements ActionStep {

    @Override
    public void perform(GesturePerformer controller) {
        Point realSize = controller.screen.getRealScreenSize();
        int cx = realSize.x / 2;
        // Drags down the middle third: height 2400 starts at 800 and ends at 1600.
        int startY = realSize.y / 3;
        int endY = realSize.y / 3 * 2;
        controller.performDrag(cx, startY, cx, endY);
    }
}
