package app.engine.overlay

import app.overlay.ActionButton
import com.zalnera.ease_joystick.R

object DisableAction : (ActionButton) -> Unit {
    override fun invoke(button: ActionButton) {
        button.updateTextRes(R.string.action_menu_disable)
        // Resets the button so that the next ConfirmDisableAction press asks for confirmation.
        button.tag = false
    }
}
