package app.accessibility.gesture.action;

import android.graphics.Point;

import app.accessibility.gesture.ActionStep;
import app.accessibility.gesture.GesturePerformer;

public class SwipeRightGesture implements ActionStep {

    @Override
    public void perform(GesturePerformer controller) {
        Point realSize = controller.screen.getRealScreenSize();
        int startX = realSize.x / 3;
        // Drags right across the middle third at mid-height; width 1080 goes from 360 to 720.
        int endX = realSize.x / 3 * 2;
        int cy = realSize.y / 2;
        controller.performDrag(startX, cy, endX, cy);
    }
}
