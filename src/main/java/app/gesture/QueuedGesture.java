/*
 * One step of a gesture queue: either a gesture to dispatch with no delay, or, from the int
 * constructor, a pause of that length with no gesture.
 */
package app.gesture;

import android.accessibilityservice.GestureDescription;

public class QueuedGesture {
    public final GestureDescription gesture;
    public final int delay;

    public QueuedGesture(GestureDescription gesture) {
        this.gesture = gesture;
        this.delay = 0;
    }

    /**
     * Delay-only entry: gesture is null, while the other constructor fixes delay at 0.
     */
    public QueuedGesture(int delay) {
        this.gesture = null;
        this.delay = delay;
    }
}
