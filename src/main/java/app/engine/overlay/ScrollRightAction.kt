/*
 * Menu button handler: logs the entry's key, calls the controller's scrollRight with null, and
 * then dismisses the action menu overlay.
 */
package app.engine.overlay

import app.menu.entries.MenuEntry
import app.overlay.ActionButton

class ScrollRightAction(
    private val controller: OverlayController, 
    private val binding: MenuEntry
) : (ActionButton) -> Unit {
    override fun invoke(button: ActionButton) {
        this.controller.analytics.logEvent(this.binding.key)
        this.controller.scrollRight(null)
        this.controller.actionMenu.overlay.dismiss()
    }
}
