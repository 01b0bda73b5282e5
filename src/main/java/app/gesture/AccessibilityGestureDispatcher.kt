/*
 * Runs accessibility gestures one at a time for a GestureListener, with every step on the
 * main-looper handler. submit and submitGesture mark the dispatcher busy and hand the work to the
 * overlay remover as a posted task. Each completed gesture leads to processNextGesture, which
 * takes the next queued entry, waits when it has no gesture, and reports onQueueEmpty when the
 * queue runs out. A cancelled gesture is retried through DelayedRunner if retries are enabled and
 * no cancel was asked for. Every stop goes through reset before the listener is told, so the
 * listener may submit again from its callback.
 */
package app.gesture

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import app.accessibility.gesture.OverlayRemoverProvider
import app.gesture.GestureDispatcher.GestureListener
import java.util.ArrayDeque
import java.util.Queue

internal class AccessibilityGestureDispatcher(
        private val service: AccessibilityService,
        private val retryEnabled: Boolean,
        private val overlayRemover: OverlayRemoverProvider
): GestureDispatcher {

    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * The dispatcher itself is the token for postAtTime, so removeCallbacksAndMessages in reset
     * drops only the messages posted with it.
     */
    @JvmField val handlerToken = this
    /**
     * Retries run on the same handler; the runner is reset after every completed gesture and in
     * reset().
     */
    private val retryPolicy = DelayedRunner(handler)

    @JvmField
    var pendingGestures: Queue<QueuedGesture> = ArrayDeque()
    /**
     * True from a submit until reset; while it is set, further submits are ignored and cancel can
     * take effect.
     */
    private var busy = false
    /**
     * Set only by cancel while busy, acted on at the next onCancelled or queue step, and cleared
     * by reset.
     */
    private var cancelRequested = false
    private var listener: GestureListener? = null

    private val gestureCallback = object: AccessibilityService.GestureResultCallback() {

        override fun onCancelled(gestureDescription: GestureDescription) {
            super.onCancelled(gestureDescription)
            Log.i(TAG, "gesture cancelled")
            // A callback arriving after reset, with no gesture running, is ignored.
            if (!busy) {
                return
            }
            if (!cancelRequested && retryEnabled) {
                if (retryPolicy.run(DispatchGestureTask(this@AccessibilityGestureDispatcher, gestureDescription))) {
                    Log.i(TAG, "retry gesture")
                } else {
                    Log.e(TAG, "no more retries. forget gesture.")
                    // With the retries used up, the gesture is dropped and the whole queue is
                    // cleared; true reaches the listener as cancelled (GestureCallback.onResult).
                    reset()
                    listener?.onResult(cancelled = true)
                }
            } else {
                Log.i(TAG, "no retries")
                // Captured before reset clears it: a requested cancel reports cancelled = false,
                // while a system cancel with retries disabled reports true.
                val wasCancelRequested = cancelRequested
                reset()
                listener?.onResult(cancelled = !wasCancelRequested)
            }
        }

        override fun onCompleted(gestureDescription: GestureDescription) {
            super.onCompleted(gestureDescription)
            // A success ends the retry sequence of this gesture before the next entry is taken.
            retryPolicy.reset()
            processNextGesture()
        }
    }

    override fun submit(gestures: Queue<QueuedGesture>) {
        // An empty queue throws IllegalArgumentException.
        require(gestures.isNotEmpty())
        if (busy) {
            Log.w(TAG, "submit called while on going gesture, ignored")
            return
        }
        busy = true
        // busy is set before the task runs, so a second submit arriving in between is still
        // refused.
        overlayRemover.post(EnqueueGesturesTask(this, gestures))
    }

    override fun submitGesture(gestureDescription: GestureDescription) {
        if (busy) {
            Log.w(TAG, "submitGesture while gesture being executed: ignored")
            return
        }
        busy = true
        overlayRemover.post(ScheduleGestureTask(this, gestureDescription))
    }

    override fun setListener(listener: GestureListener?) {
        this.listener = listener
    }

    override fun cancel() {
        // Nothing is stopped here; the flag is only read at the next onCancelled or
        // processNextGesture, and a call while idle does nothing.
        if (busy) {
            cancelRequested = true
        }
    }

    @JvmName("dispatch")
    fun dispatchGesture(description: GestureDescription) {
        try {
            // A null handler makes the result callbacks arrive on the main thread; a false return
            // becomes the exception so both failure paths share one cleanup.
            if (!service.dispatchGesture(description, gestureCallback, null)) {
                throw GestureDispatchException()
            }
        } catch (e: GestureDispatchException) {
            Log.e(TAG, "doSubmitGesture: cannot dispatch gesture: $e")
            reset()
            listener?.onResult(cancelled = false)
        } catch (e: NullPointerException) {
            // an NPE from dispatchGesture is handled as a failed dispatch
            Log.e(TAG, "doSubmitGesture: cannot dispatch gesture: $e")
            reset()
            listener?.onResult(cancelled = false)
        }
    }

    @JvmName("dispatchNext")
    fun processNextGesture() {
        if (!busy) {
            Log.e(TAG, "processNextGesture: called but without on-going gesture")
            return
        }
        // The empty check comes before the cancel flag, so a cancel asked for during the last
        // gesture ends with onQueueEmpty, not onResult.
        if (pendingGestures.isEmpty()) {
            reset()
            listener?.onQueueEmpty()
        } else {
            if (cancelRequested) {
                reset()
                listener?.onResult(cancelled = false)
            } else {
                val result = pendingGestures.remove()
                val gesture = result.gesture
                if (gesture == null) {
                    // A result without a gesture means wait: delay is the pause in ms, so 300
                    // runs RetryTask 300 ms from now.
                    handler.postAtTime(RetryTask(this), handlerToken,
                            SystemClock.uptimeMillis() + result.delay.toLong())
                } else {
                    dispatchGesture(gesture)
                }
            }
        }
    }

    /**
     * Returns to idle: drops the queued gestures, the retry state and the handler messages posted
     * with handlerToken, then clears both flags; callers notify the listener afterwards.
     */
    fun reset() {
        pendingGestures.clear()
        retryPolicy.reset()
        handler.removeCallbacksAndMessages(handlerToken)
        busy = false
        cancelRequested = false
    }

    class GestureDispatchException: RuntimeException()

    companion object: IdentifiableByTag {
        override val TAG = "AccessibilityGestureDispatcher"
    }

}
