/*
 * Menu button handler that logs the bound entry's key, runs the controller's overview with null,
 * then dismisses the action menu overlay.
 */
package app.engine.overlay

import app.menu.entries.MenuEntry
import app.overlay.ActionButton

class OverviewAction(
    private val controller: OverlayController, 
    private val binding: MenuEntry
) : (ActionButton) -> Unit {
    override fun invoke(button: ActionButton) {
        this.controller.analytics.logEvent(this.binding.key)
        this.controller.overview(null)
        this.controller.actionMenu.overlay.dismiss()
    }
}
