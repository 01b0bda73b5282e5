package app.accessibility.gesture.action

import app.accessibility.gesture.ActionStep
import app.accessibility.gesture.GesturePerformer

/**
 * Scrolling up moves the finger downward, so the end y is never above the start.
 */
data class ScrollUpCommand
/** Create an instance of the command that will scroll up by the specified
 * speed at the specified position.
 *
 * @param speed the percentage (0-100) to which we will scroll up
 *   -1 -> scroll to the very top the current screen
 *   100 -> scroll up 1 screen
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
        // Any negative x uses half the screen width. The next branch treats only exactly -1 as
        // unset.
        if (x < 0) {
            // Scroll up at the horizontal center of the screen
            actionExecutor.swipeDown(actionExecutor.screen.realScreenSize.x / 2)
        } else if ((y == -1) || (speed == -1)) {
            // Start the swipe at the specified X position at the very bottom of the screen.
            actionExecutor.swipeDown(x)
        } else {
            // Calculate the target y position for the swipe.
            val endY = y + actionExecutor.percentToPixels(speed)
            // Start at the specified position and scroll by the specified %.
            // If endY > max. display dimension we stop at the specified display maximum.
            val maxY = actionExecutor.screen.realScreenSize.y
            // Example: y = 1800 with percentToPixels(speed) = 600 on a 2000-high screen gives
            // 2400, clamped to 2000.
            actionExecutor.performSwipe(x, y, x, if (endY > maxY) maxY else endY)
        }
    }
}
