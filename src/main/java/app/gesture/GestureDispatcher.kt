package app.gesture

import android.accessibilityservice.GestureDescription
import java.util.Queue

interface GestureDispatcher {

    /**
     * Gestures are taken from the queue in order, one at a time.
     */
    fun submit(gestures: Queue<QueuedGesture>)
    /**see [AccessibilityService.dispatchGesture] for details.*/
    fun submitGesture(gestureDescription: GestureDescription)
    /**
     * Pass null to stop receiving results.
     */
    fun setListener(listener: GestureListener?)
    fun cancel()

    interface GestureListener {
        /**the queue has stopped; cancelled is true when the system cancelled the gesture.*/
        fun onResult(cancelled: Boolean)
        /**gesture queue is empty and ready to receive more gestures.*/
        fun onQueueEmpty()
    }
}
