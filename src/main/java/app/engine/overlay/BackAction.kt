/*
 * Logging happens before the back call, so the entry's key is recorded even if performBack throws;
 * the clicked button itself is not read.
 */
package app.engine.overlay

import app.menu.entries.MenuEntry
import app.overlay.ActionButton

class BackAction(
    private val controller: OverlayController, 
    private val binding: MenuEntry
) : (ActionButton) -> Unit {
    /**
     * Only logs and calls performBack. The action menu popup is not dismissed here.
     */
    override fun invoke(button: ActionButton) {
        this.controller.analytics.logEvent(this.binding.key)
        this.controller.performBack()
    }
}
