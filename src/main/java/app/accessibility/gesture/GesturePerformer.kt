/*
 * Turns screen coordinates into gestures and hands them to the injected GestureDispatcher, first
 * clamping negative coordinates to 0 and reporting them to the error handler. The four directional
 * swipes and percentToPixels are derived from the real screen size. On construction the performer
 * subscribes to orientation changes and installs a GestureCallback, which reads and writes its
 * gestureWorkaround flag and calls back into the Listener. Below Nougat only taps work, through a
 * task posted to the overlay remover; every other gesture returns immediately.
 */
package app.accessibility.gesture

import android.accessibilityservice.AccessibilityService
import android.graphics.PointF
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.accessibility.AccessibilityNodeInfo
import app.gesture.GestureCreator
import app.gesture.GestureDispatcher
import app.infrastructure.DisplayMetricsHelper
import app.infrastructure.ErrorHandler
import app.infrastructure.OrientationTracker
import app.accessibility.base.AccessibilitySupport
import java.util.Locale

/**
 * Performs taps, swipes and two finger gestures on behalf of the accessibility service.
 */
class GesturePerformer(
    val service: AccessibilityService,
    @JvmField val accessibilitySupport: AccessibilitySupport,
    private val screenOrientation: OrientationTracker,
    @JvmField val screen: DisplayMetricsHelper,
    private val crashLogger: ErrorHandler,
    @JvmField
    val overlayRemoverProvider: OverlayRemoverProvider,
    @JvmField val gestureExecutor: GestureDispatcher
) : OrientationTracker.OrientationListener {
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField
    var gestureCreator = GestureCreator()
    @JvmField
    var listener: Listener? = null
    /**
     * Set by GestureCallback while the out-of-screen workaround tap is in flight, and cleared
     * there when deciding between reporting completion and cancellation.
     */
    var gestureWorkaround: Boolean = false
    interface Listener {
        /** Called when the current gesture has completed. */
        fun onGestureCompleted()

        /** Called when the current gesture was cancelled. */
        fun onGestureCancelled()
    }

    /**
     * Registers for orientation changes only if not already in the tracker's listener list, then
     * routes dispatcher events to a GestureCallback bound to this performer.
     */
    init {
        if (!screenOrientation.listeners.contains(this)) {
            screenOrientation.listeners.add(this)
        }

        gestureExecutor.setListener(GestureCallback(this))
    }

    /**
     * Any pending gesture is dropped on rotation, because its coordinates were computed for the
     * previous orientation.
     */
    override fun onOrientationChanged(orientation: Int) {
        gestureExecutor.cancel()
    }

    /**
     * On Nougat and later a click gesture is submitted; earlier versions post a ClickDispatchTask
     * with ACTION_CLICK through the overlay remover. Both paths clamp negative coordinates to 0.
     */
    fun performTap(xx: Int, yy: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val x = sanitizeX(xx)
            val y = sanitizeY(yy)

            gestureExecutor.submitGesture(
                gestureCreator.createClick(
                    x.toFloat(), y.toFloat()
                )
            )
        } else {
            // Without gesture dispatch the click is run as a task by the overlay remover
            val screenX = sanitizeX(xx)
            val screenY = sanitizeY(yy)

            val actionTapThread = ClickDispatchTask(this, screenX, screenY, AccessibilityNodeInfo.ACTION_CLICK)
            overlayRemoverProvider.post(actionTapThread)
        }
    }

    /**
     * Dispatches a two finger gesture moving each finger from its origin to its destination.
     */
    fun dispatchTwoFingerSwipe(
        originX1: Float,
        originY1: Float,
        originX2: Float,
        originY2: Float,
        destX1: Float,
        destY1: Float,
        destX2: Float,
        destY2: Float
    ) {
        // Gestures are not supported before Nougat
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return
        }

        // Each coordinate is clamped on its own, so one bad value does not change the others.
        val originXs1 = sanitizeX(originX1)
        val originYs1 = sanitizeY(originY1)
        val originXs2 = sanitizeX(originX2)
        val originYs2 = sanitizeY(originY2)
        val destXs1 = sanitizeX(destX1)
        val destYs1 = sanitizeY(destY1)
        val destXs2 = sanitizeX(destX2)
        val destYs2 = sanitizeY(destY2)

        gestureExecutor.submitGesture(
            gestureCreator.createTwoFingerSwipe(
                originXs1, originYs1, originXs2, originYs2, destXs1, destYs1, destXs2, destYs2
            )
        )
    }

    /**
     * Performs a fast swipe between two screen points.
     */
    @JvmName("performDrag")
    fun fastSwipe(x1: Int, y1: Int, x2: Int, y2: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return
        }

        gestureExecutor.submit(
            gestureCreator.createFastSwipe(
                sanitizeX(x1).toFloat(), sanitizeY(y1).toFloat(),
                sanitizeX(x2).toFloat(), sanitizeY(y2).toFloat()
            )
        )
    }

    /**
     * Swipes between two screen points.
     */
    fun performSwipe(x0: Int, y0: Int, x1: Int, y1: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return
        }

        val xx0 = sanitizeX(x0)
        val yy0 = sanitizeY(y0)
        val xx1 = sanitizeX(x1)
        val yy1 = sanitizeY(y1)

        gestureExecutor.submit(
            gestureCreator.createScroll(xx0.toFloat(), yy0.toFloat(), xx1.toFloat(), yy1.toFloat())
        )
    }

    /**
     * Swipes up at the given x coordinate.
     */
    fun swipeUp(x: Int) {
        // With a real height of 2000, Oreo and later swipe from y 1500 to 500 (the middle half),
        // and older versions from 1332 to 666 (the middle third). Each bound is rounded down by
        // integer division before multiplying.
        val size = screen.realScreenSize

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val startY: Int = (size.y / 4) * 3
            val endY: Int = (size.y / 4)
            performSwipe(x, startY, x, endY)
        }
        else {
            val startYWorkaround: Int = 2 * (size.y / 3)
            val endYWorkaround: Int = size.y / 3
            performSwipe(x, startYWorkaround, x, endYWorkaround)
        }
    }

    /**
     * Mirrors swipeUp along x, moving left to right. For example, a width of 1080 gives 270 to 810
     * on Oreo and later, and 360 to 720 before.
     */
    fun swipeRight(y: Int) {
        val size = screen.realScreenSize

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val startX: Int = size.x / 4
            val endX: Int = (size.x / 4) * 3
            performSwipe(startX, y, endX, y)
        }
        else {
            val startXWorkaround: Int = size.x / 3
            val endXWorkaround: Int = 2 * (size.x / 3)
            performSwipe(startXWorkaround, y, endXWorkaround, y)
        }
    }

    /**
     * Uses the same bounds as swipeRight in reverse, moving right to left.
     */
    fun swipeLeft(y: Int) {
        val size = screen.realScreenSize

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val startX: Int = (size.x / 4) * 3
            val endX: Int = (size.x / 4)
            performSwipe(startX, y, endX, y)
        }
        else {
            val startXWorkaround: Int = 2 * (size.x / 3)
            val endXWorkaround: Int = size.x / 3
            performSwipe(startXWorkaround, y, endXWorkaround, y)
        }
    }

    /**
     * Uses the same bounds as swipeUp in reverse, moving top to bottom.
     */
    fun swipeDown(x: Int) {
        val size = screen.realScreenSize

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val startY: Int = size.y / 4
            val endY: Int = (size.y / 4) * 3
            performSwipe(x, startY, x, endY)
        }
        else {
            val startYWorkaround: Int = size.y / 3
            val endYWorkaround: Int = 2 * (size.y / 3)
            performSwipe(x, startYWorkaround, x, endYWorkaround)
        }
    }

    /**
     * Unpacks the points into dispatchTwoFingerSwipe, so the same Nougat check and clamping apply.
     */
    fun dispatchTwoFingerSwipeFromPoints(
        originFinger1: PointF,
        originFinger2: PointF,
        destinationFinger1: PointF,
        destinationFinger2: PointF
    ) {
        dispatchTwoFingerSwipe(
            originFinger1.x, originFinger1.y, originFinger2.x, originFinger2.y, destinationFinger1.x,
            destinationFinger1.y, destinationFinger2.x, destinationFinger2.y
        )
    }

    /**
     * Only the lower bound is enforced: a negative value is logged, passed to the error handler as
     * an IllegalStateException and replaced by 0. Values past the screen edge pass through
     * unchanged, which the workaround tap at real size + 1 depends on.
     */
    fun sanitizeX(x: Int): Int {
        if (x < 0) {
            val error = String.format(Locale.getDefault(), "X coordinate outside screen: %d", x)
            Log.e(LOG_TAG, error)
            crashLogger.onError(IllegalStateException(error))
            return 0
        }

        return x
    }

    fun sanitizeY(y: Int): Int {
        if (y < 0) {
            val error = String.format(Locale.getDefault(), "Y coordinate outside screen: %d", y)
            Log.e(LOG_TAG, error)
            crashLogger.onError(IllegalStateException(error))
            return 0
        }

        return y
    }

    /**
     * The negated comparison also catches NaN, because NaN >= 0f is false, so NaN becomes 0 as
     * well.
     */
    fun sanitizeX(x: Float): Float {
        if (!(x >= 0f)) {
            val error = String.format(Locale.getDefault(), "X coordinate outside screen: %f", x)
            Log.e(LOG_TAG, error)
            crashLogger.onError(IllegalStateException(error))
            return 0.0f
        }

        return x
    }

    fun sanitizeY(y: Float): Float {
        if (!(y >= 0f)) {
            val error = String.format(Locale.getDefault(), "Y coordinate outside screen: %f", y)
            Log.e(LOG_TAG, error)
            crashLogger.onError(IllegalStateException(error))
            return 0.0f
        }

        return y
    }

    /** Notifies the listener that the gesture has completed. */
    fun notifyGestureFinished() {
        listener?.onGestureCompleted()
    }

    /**
     * Returns the given percent of half the shorter screen side. On a 1080x2340 screen, 50 gives
     * 1080 * 50 / 2 / 100 = 270; the multiply runs before the integer divisions, so less precision
     * is lost.
     */
    fun percentToPixels(percent: Int): Int {
        return Math.min(screen.realScreenSize.x, screen.realScreenSize.y) * percent / 2 / 100
    }

    companion object {
        const val LOG_TAG = "GesturePerformer"

        /** Notifies the listener that the gesture was cancelled. */
        fun notifyGestureCancelled(performer: GesturePerformer) {
            performer.listener?.onGestureCancelled()
        }
    }
}
