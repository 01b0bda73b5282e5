package app.accessibility.control;

import app.accessibility.gesture.action.SwipeGesture;
import app.listeners.TouchListener;

/**
 * Converts {@link TouchListener} events into {@link SwipeGesture} actions.
 */
public final class SwipeGestureListener implements TouchListener {

    public final GestureController owner;

    public SwipeGestureListener(GestureController owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(int x, int y, String pointer) {
        GestureController owner = this.owner;
        // Queues a SwipeGesture, which taps twice at this one point rather than dragging.
        owner.actionExecutor.enqueue(new SwipeGesture(x, y));
    }
}
