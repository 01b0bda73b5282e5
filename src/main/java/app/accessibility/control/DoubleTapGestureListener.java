/*
 * Every touch event reported here, whatever its pointer, queues one DoubleTapGesture at the
 * event's x and y on the owning GestureController's actionExecutor, which is left to carry it out.
 */
package app.accessibility.control;

import app.accessibility.gesture.action.DoubleTapGesture;
import app.listeners.TouchListener;

/**
 * Converts {@link TouchListener} events into {@link DoubleTapGesture} actions.
 */
public final class DoubleTapGestureListener implements TouchListener {

    public final GestureController owner;

    public DoubleTapGestureListener(GestureController owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(int x, int y, String pointer) {
        // Queues a DoubleTapGesture, which taps twice at this one point rather than dragging.
        owner.actionExecutor.enqueue(new DoubleTapGesture(x, y));
    }
}
