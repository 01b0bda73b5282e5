/*
 * Click callback that relabels the button with the disable string and sets its tag to false.
 */
package app.overlay

import com.zalnera.ease_joystick.R

object ButtonDisabler : (ActionButton) -> Unit {
    override fun invoke(button: ActionButton) {
        button.updateTextRes(R.string.action_menu_disable)
        button.tag = false
    }
}
