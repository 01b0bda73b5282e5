package app.accessibility.control;

import app.accessibility.gesture.action.TapGesture;
import app.listeners.TouchListener;

/**
 * Forwards tap events from the touch listener to the controller.
 */
public final class PointGestureListener implements TouchListener {

    public final GestureController owner;

    public PointGestureListener(GestureController owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(int x, int y, String pointer) {
        // Queues a tap at the unchanged event point. The pointer argument is not used.
        owner.actionExecutor.enqueue(new TapGesture(x, y));
    }
}
