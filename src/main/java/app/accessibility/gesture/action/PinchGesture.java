/*
 * A value object for a two-finger move. When performed, it hands all eight coordinates unchanged
 * to the performer's dispatchTwoFingerSwipe, with origins before destinations and finger 1 before
 * finger 2 in each pair.
 */
package app.accessibility.gesture.action;

import app.accessibility.gesture.ActionStep;
import app.accessibility.gesture.GesturePerformer;

/**
 * A two finger gesture drawn by the user in pinch mode: each finger moves from its origin to its
 * destination.
 */
public class PinchGesture implements ActionStep {

    /**
     * Finger 1 runs from (originX1, originY1) to (destX1, destY1), and finger 2 likewise with the
     * suffix 2.
     */
    public final float originX1, originY1, originX2, originY2;
    public final float destX1, destY1, destX2, destY2;

    public PinchGesture(float originX1, float originY1, float originX2, float originY2,
                        float destX1, float destY1, float destX2, float destY2) {
        this.originX1 = originX1;
        this.originY1 = originY1;
        this.originX2 = originX2;
        this.originY2 = originY2;
        this.destX1 = destX1;
        this.destY1 = destY1;
        this.destX2 = destX2;
        this.destY2 = destY2;
    }

    @Override
    public void perform(GesturePerformer controller) {
        controller.dispatchTwoFingerSwipe(originX1, originY1, originX2, originY2,
                destX1, destY1, destX2, destY2);
    }
}
