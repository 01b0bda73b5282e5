package app.accessibility.gesture.action

import app.accessibility.gesture.ActionStep
import app.accessibility.gesture.GesturePerformer

/**
 * Scrolling left moves the finger to the right, so the end x is never left of the start.
 */
data class ScrollLeftCommand
/** Create an instance of the command that will scroll left by the specified
 * speed at the specified position.
 *
 * @param speed the percentage (0-100) to which we will scroll left
 *   -1 -> scroll to the very left of the current screen
 *   100 -> scroll left 1 screen
 * @param x the anchor x position from where we start scrolling
 *   -1: vertically top of the screen
 * @param y the anchor y position from where we start scrolling
 *   -1: horizontally center of the screen
 */
@JvmOverloads
constructor(val speed: Int = -1, val x: Int = -1, val y: Int = -1) : ActionStep {

    override fun perform(actionExecutor: GesturePerformer) {
        // Any negative y uses half the screen height as the row.
        if (y < 0) {
            // Scroll left at the vertical center of the screen.
            actionExecutor.swipeRight(actionExecutor.screen.realScreenSize.y / 2)
        } else if ((x == -1)
                || (speed == -1)) {
            // Start the swipe at the specified Y position at the very left of the screen.
            actionExecutor.swipeRight(y)
        } else {
            // Calculate the target x position for the swipe.
            val endX = x + actionExecutor.percentToPixels(speed)
            // Start at the specified position and scroll left by the specified %.
            // If endX exceeds the display width we stop at the right border of the screen.
            val maxX = actionExecutor.screen.realScreenSize.x
            // Example: x = 900 with percentToPixels(speed) = 400 on a 1080-wide screen gives 1300,
            // clamped to 1080.
            actionExecutor.performSwipe(x, y, if (endX > maxX) maxX else endX, y)
        }
    }
}
