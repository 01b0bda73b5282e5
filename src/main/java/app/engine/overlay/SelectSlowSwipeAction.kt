package app.engine.overlay

import app.accessibility.control.ScrollCommandSender
import app.accessibility.control.DefaultModeRestorer
import app.controllers.JoystickOverlay
import app.menu.entries.MenuEntry
import app.overlay.ActionButton

class SelectSlowSwipeAction(
    private val controller: OverlayController, 
    private val binding: MenuEntry
) : (ActionButton) -> Unit {
    override fun invoke(button: ActionButton) {
        this.controller.analytics.logEvent(this.binding.key)
        // When already MINIMIZED nothing is swapped, but the popup below still closes.
        if (this.controller.state != OverlayController.State.MINIMIZED) {
            val ctrl = this.controller.controller
            // The new overlay is built from ctrl's current root view and mode, then replaces the
            // dismissed state.
            val newJoy = JoystickOverlay(DefaultModeRestorer(ctrl), ctrl.rootView, ScrollCommandSender(ctrl), ctrl.mode)
            ctrl.currentState.dismiss()
            ctrl.currentState = newJoy
            this.controller.enterManagerMode()
        }
        this.controller.actionMenu.overlay.dismiss()
    }
}
