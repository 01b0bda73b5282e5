package app.accessibility.gesture.action

import app.accessibility.gesture.ActionStep
import app.accessibility.gesture.GesturePerformer

/**
 * Scrolling right moves the finger to the left, so the end x is never right of the start.
 */
data class ScrollRightCommand
/** Create an instance of the command that will scroll right by the specified
 * speed at the specified position.
 *
 * @param speed the percentage (0-100) to which we will scroll right
 *   -1 -> scroll to the very right of the current screen
 *   100 -> scroll right 1 screen
 * @param x the anchor x position from where we start scrolling
 *   -1: vertically bottom of the screen
 * @param y the anchor y position from where we start scrolling
 *   -1: horizontally center of the screen
 */
@JvmOverloads constructor(val speed: Int = -1,
                          val x: Int = -1,
                          val y: Int = -1
) : ActionStep {

    override fun perform(actionExecutor: GesturePerformer) {
        // Any negative y uses half the screen height as the row. Example: x = 300 with
        // percentToPixels(speed) = 500 gives endX = -200, clamped to 0.
        if (y < 0) {
            // Scroll right at the vertical center of the screen.
            actionExecutor.swipeLeft(actionExecutor.screen.realScreenSize.y / 2)
        } else if ((x == -1)
                || (speed == -1)) {
            // Start the swipe at the specified Y position at the very right of the screen.
            actionExecutor.swipeLeft(y)
        } else {
            // Calculate the target x position for the swipe.
            val endX = x - actionExecutor.percentToPixels(speed)
            // Start at the specified position and scroll right by the specified %.
            // If endX < 0 we reached the left border of the screen.
            actionExecutor.performSwipe(x, y, if (endX < 0) 0 else endX, y)
        }
    }
}
