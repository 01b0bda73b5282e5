/*
 * An action step that performs a drag as one continued stroke split across two gestures. The first
 * gesture moves slowly from the start point to two pixels beyond it over twice the long-press
 * timeout. The second carries on from there to the end point. Both gestures go to the performer's
 * gestureExecutor together and in order, and the coordinates are fixed when the command is built.
 */
package app.accessibility.gesture.action

import android.accessibilityservice.GestureDescription
import android.graphics.Path
import android.graphics.Point
import android.os.Build
import android.view.ViewConfiguration
import app.accessibility.gesture.ActionStep
import app.accessibility.gesture.GesturePerformer
import app.gesture.QueuedGesture
import app.util.Helpers
import java.util.ArrayDeque

/** Drags from the start point to the end point: a long press at the start, then a move to the end. */
class DragAndDropCommand(start: Point, end: Point) : ActionStep {

    /**
     * Coordinates are copied out of the Points because Point fields are mutable.
     */
    private val startX = start.x
    private val startY = start.y

    private val endX = end.x
    private val endY = end.y

    override fun perform(actionExecutor: GesturePerformer) {
        val sx = startX.toFloat()
        val sy = startY.toFloat()
        val ex = endX.toFloat()
        val ey = endY.toFloat()
        // continueStroke and the willContinue flag need API 26, so below that the command does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Twice the long-press timeout, so a 500 ms timeout gives a 1000 ms hold.
            val longPressTime = (ViewConfiguration.getLongPressTimeout() * 2).toLong()
            // Hold briefly next to the start point, then continue the same stroke to the end point.
            val startStroke = Path()
            startStroke.moveTo(sx, sy)
            // The press covers only this short 2-pixel diagonal; for example, a start at (100,
            // 200) creeps to (102, 202) during the whole hold.
            startStroke.lineTo(sx + 2, sy + 2)
            val beginDescription = GestureDescription.StrokeDescription(startStroke, 0, longPressTime, true)
            val endStroke = Path()
            // A continued stroke has to begin where the previous one ended, so this path starts at
            // (sx + 2, sy + 2) rather than at the start point.
            endStroke.moveTo(sx + 2, sy + 2)
            endStroke.lineTo(ex, ey)
            // willContinue is false, so the gesture ends after this 201 ms segment.
            val endDescription = beginDescription.continueStroke(endStroke, 0, 201, false)
            // The second gesture continues the first stroke, so it must run after it.
            val gestures = ArrayDeque<QueuedGesture>(2)
            gestures.add(QueuedGesture(Helpers.buildGesture(beginDescription)))
            gestures.add(QueuedGesture(Helpers.buildGesture(endDescription)))
            actionExecutor.gestureExecutor.submit(gestures)
        }
    }
}
