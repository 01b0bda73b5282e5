package app.gesture

import android.accessibilityservice.GestureDescription
import java.util.Queue

interface GestureDispatcher {

    /**
     * Gestures are taken from the queue in order, one at a time.
     */
    fun submit(gestures: Queue<GestureResult>)
    /**see [AccessibilityService.dispatchGesture] for details.*/
    fun submitGesture(gestureDescription: GestureDescription)
    /**
     * Pass null to stop receiving results.
     */
    fun setListener(listener: GestureListener?)
    fun cancel()

    interface GestureListener {
        /**the queue has been fully processed successfully or not, depending on param.*/
        fun onResult(success: Boolean)
        /**gesture queue is empty and ready to receive more gestures.*/
        fun onQueueEmpty()
    }
}
