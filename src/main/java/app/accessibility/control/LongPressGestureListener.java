package app.accessibility.control;

import app.accessibility.gesture.action.LongPressGesture;
import app.listeners.TouchListener;

/**
 * Forwards touch listener events to the controller as long presses.
 */
public final class LongPressGestureListener implements TouchListener {

    public final GestureController owner;

    public LongPressGestureListener(GestureController owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(int x, int y, String pointer) {
        // Each event queues a long press at x, y. The pointer string is not used.
        owner.actionExecutor.enqueue(new LongPressGesture(x, y));
    }
}
