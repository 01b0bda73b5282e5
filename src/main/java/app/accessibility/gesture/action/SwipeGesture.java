package app.accessibility.gesture.action;

import app.accessibility.gesture.ActionStep;
import app.accessibility.gesture.GesturePerformer;

/**
 * A swipe drawn by the user in swipe mode, from the first point picked to the second.
 */
public class SwipeGesture implements ActionStep {

    public final int x1, y1, x2, y2;

    public SwipeGesture(int x1, int y1, int x2, int y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public void perform(GesturePerformer controller) {
        controller.performSwipe(x1, y1, x2, y2);
    }
}
