/*
 * Implements GestureDispatcher with empty methods: gestures are dropped, the listener is not
 * stored and no callback is ever made.
 */
package app.gesture

import android.accessibilityservice.GestureDescription
import java.util.Queue

class NoOpGestureDispatcher: GestureDispatcher {
    override fun submit(gestures: Queue<QueuedGesture>) {
    }

    override fun submitGesture(gestureDescription: GestureDescription) {
    }

    override fun setListener(listener: GestureDispatcher.GestureListener?) {
    }

    override fun cancel() {
    }

}
