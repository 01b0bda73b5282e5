/*
 * Menu callback that logs the entry key, switches the controller into minimized mode if it isn't
 * there yet, and closes the action menu in every case.
 */
package app.engine.overlay

import app.menu.entries.MenuEntry
import app.overlay.ActionButton

/**
 * Minimizes the overlay. It stays minimized until the menu's open button is clicked again.
 */
class MinimizeAction(
    private val controller: OverlayController, 
    private val binding: MenuEntry
) : (ActionButton) -> Unit {
    override fun invoke(button: ActionButton) {
        this.controller.analytics.logEvent(this.binding.key)
        // The state check keeps a repeated press from entering minimized mode a second time.
        if (this.controller.state != OverlayController.State.MINIMIZED) {
            this.controller.enterMinimizedMode()
        }
        // Closing the menu redraws its open button, now half transparent.
        this.controller.actionMenu.overlay.dismiss()
    }
}
