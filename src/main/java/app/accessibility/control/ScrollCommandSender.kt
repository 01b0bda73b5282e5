/*
 * Turns each ScrollListener callback into a scroll command queued through
 * GestureController.dispatch; only one coordinate is set, so each command swipes across the screen
 * along that line.
 */
package app.accessibility.control

import app.accessibility.gesture.action.ScrollDownCommand
import app.accessibility.gesture.action.ScrollLeftCommand
import app.accessibility.gesture.action.ScrollRightCommand
import app.accessibility.gesture.action.ScrollUpCommand
import app.listeners.ScrollListener

/** This class translates the different [ScrollListener] callbacks into scrolling commands. */
class ScrollCommandSender(val controller: GestureController): ScrollListener {

    override fun onScrollDown(position: Int) {
        // Speed and y stay -1, so this swipes up at x = position, or at the screen's horizontal
        // center if position is negative.
        controller.dispatch(ScrollDownCommand(x = position))
    }

    override fun onScrollLeft(position: Int) {
        // Horizontal scrolls take position as the y row instead.
        controller.dispatch(ScrollLeftCommand(y = position))
    }

    override fun onScrollUp(position: Int) {
        controller.dispatch(ScrollUpCommand(x = position))
    }

    override fun onScrollRight(position: Int) {
        controller.dispatch(ScrollRightCommand(y = position))
    }
}
