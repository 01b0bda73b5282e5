/*
 * Menu button handler that logs the entry's key, calls the controller's home with null, then
 * dismisses the action menu overlay.
 */
package app.engine.overlay

import app.menu.entries.MenuEntry
import app.overlay.ActionButton

class HomeAction(
    private val controller: OverlayController, 
    private val binding: MenuEntry
) : (ActionButton) -> Unit {
    override fun invoke(button: ActionButton) {
        this.controller.analytics.logEvent(this.binding.key)
        this.controller.home(null)
        this.controller.actionMenu.overlay.dismiss()
    }
}
