/*
 * Menu button handler: logs the entry's key, calls scrollDown on the controller with null, then
 * dismisses the action menu overlay afterwards.
 */
package app.engine.overlay

import app.menu.entries.MenuEntry
import app.overlay.ActionButton

class ScrollDownAction(
    private val controller: OverlayController, 
    private val binding: MenuEntry
) : (ActionButton) -> Unit {
    override fun invoke(button: ActionButton) {
        this.controller.analytics.logEvent(this.binding.key)
        this.controller.scrollDown(null)
        this.controller.actionMenu.overlay.dismiss()
    }
}
