/*
 * Menu button handler that logs the bound entry's key, calls zoomIn on the controller with null,
 * then dismisses the action menu.
 */
package app.engine.overlay

import app.menu.entries.MenuEntry
import app.overlay.ActionButton

class ZoomInAction(
    private val controller: OverlayController, 
    private val binding: MenuEntry
) : (ActionButton) -> Unit {
    override fun invoke(button: ActionButton) {
        this.controller.analytics.logEvent(this.binding.key)
        this.controller.zoomIn(null)
        this.controller.actionMenu.overlay.dismiss()
    }
}
