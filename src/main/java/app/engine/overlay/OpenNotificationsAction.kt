/*
 * Menu button handler: logs the bound entry's key, calls openNotifications on the controller with
 * null, and only afterwards dismisses the action menu.
 */
package app.engine.overlay

import app.menu.entries.MenuEntry
import app.overlay.ActionButton

class OpenNotificationsAction(
    private val controller: OverlayController, 
    private val binding: MenuEntry
) : (ActionButton) -> Unit {
    override fun invoke(button: ActionButton) {
        this.controller.analytics.logEvent(this.binding.key)
        this.controller.openNotifications(null)
        this.controller.actionMenu.overlay.dismiss()
    }
}
