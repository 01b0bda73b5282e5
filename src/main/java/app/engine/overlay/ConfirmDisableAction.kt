/*
 * Two-press disable button for the action menu. The confirming press logs the entry key, switches
 * the controller to multiplex mode, closes the popup and posts a DisableEvent on the shared
 * EventRegistry bus for other subscribers. Whoever builds the button has to set its tag to false,
 * because the first press reads the tag before anything here writes it.
 */
package app.engine.overlay

import app.engine.events.DisableEvent
import app.engine.events.EventRegistry
import app.menu.entries.MenuEntry
import app.overlay.ActionButton
import com.zalnera.ease_joystick.R

class ConfirmDisableAction(
    private val controller: OverlayController, 
    private val binding: MenuEntry
) : (ActionButton) -> Unit {
    override fun invoke(button: ActionButton) {
        // The tag must hold a Boolean, so a null or other type throws here. False means this is
        // the first press.
        val enabled = button.tag as Boolean
        if (enabled) {
            this.controller.analytics.logEvent(this.binding.key)
            this.controller.enterMultiplexMode()
            this.controller.actionMenu.overlay.dismiss()
            EventRegistry.instance.eventBus.post(DisableEvent())
        } else {
            // The first press only relabels the button and sets its tag to true. The second press
            // acts.
            button.updateTextRes(R.string.action_disable_confirmation)
            button.tag = true
        }
    }
}
