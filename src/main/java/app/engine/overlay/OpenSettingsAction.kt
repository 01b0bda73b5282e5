package app.engine.overlay

import app.engine.events.OpenSettingsEvent
import app.engine.events.EventRegistry
import app.menu.entries.MenuEntry
import app.overlay.ActionButton

class OpenSettingsAction(
    private val controller: OverlayController, 
    private val binding: MenuEntry
) : (ActionButton) -> Unit {
    override fun invoke(button: ActionButton) {
        this.controller.analytics.logEvent(this.binding.key)
        // The menu closes first, and only then does a fresh OpenSettingsEvent go onto the shared bus.
        this.controller.actionMenu.overlay.dismiss()
        EventRegistry.instance.eventBus.post(OpenSettingsEvent())
    }
}
