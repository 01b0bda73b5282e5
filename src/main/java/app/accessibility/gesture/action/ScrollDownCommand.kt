package app.accessibility.gesture.action

import app.accessibility.gesture.ActionStep
import app.accessibility.gesture.GesturePerformer

/**
 * Scrolling down moves the finger upward, so every branch swipes up or ends above y.
 */
data class ScrollDownCommand
/** Create an instance of the command that will scroll down by the specified
 * speed at the specified position.
 *
 * @param speed the percentage (0-100) to which we will scroll down
 *   -1 -> scroll to the very bottom the current screen
 *   100 -> scroll down 1 screen
 * @param x the anchor x position from where we start scrolling
 *   -1: vertically center of the screen
 * @param y the anchor y position from where we start scrolling
 *   -1: horizontally center of the screen
 */
@JvmOverloads
constructor(val speed: Int = -1,
            val x: Int = -1,
            val y: Int = -1
) : ActionStep {

    override fun perform(actionExecutor: GesturePerformer) {
        // Any negative x uses half the screen width. The next branch treats only exactly -1 as
        // unset. Example: y = 400 with percentToPixels(speed) = 600 gives endY = -200, clamped to
        // 0.
        if (x < 0) {
            // Scroll down at the horizontal center of the screen
            actionExecutor.swipeUp(actionExecutor.screen.realScreenSize.x / 2)
        } else if ((y == -1) || (speed == -1)) {
            // Start the swipe at the specified X position at the very bottom of the screen.
            actionExecutor.swipeUp(x)
        } else {
            // Calculate the target y position for the swipe.
            val endY = y - actionExecutor.percentToPixels(speed)
            // Start at the specified position and scroll up by the specified % until
            // we reach the top of the screen. If endY becomes < 0 we reached the top
            // of the screen.
            actionExecutor.performSwipe(x, y, x, if (endY < 0) 0 else endY)
        }
    }
}
