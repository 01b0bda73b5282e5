package app.accessibility.gesture.action;

import android.graphics.Point;

import app.accessibility.gesture.ActionStep;
import app.accessibility.gesture.GesturePerformer;

public class SwipeLeftGesture implements ActionStep {

    @Override
    public void perform(GesturePerformer controller) {
        Point realSize = controller.screen.getRealScreenSize();
        // Mirror of the right swipe: width 1080 starts at 720 and ends at 360.
        int startX = realSize.x / 3 * 2;
        int endX = realSize.x / 3;
        int cy = realSize.y / 2;
        controller.performDrag(startX, cy, endX, cy);
    }
}
