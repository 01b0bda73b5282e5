/*
 * Menu callback that logs the entry key. Unless minimized, it replaces the inner controller's
 * current state with a new DragDropController and puts the overlay controller into manager mode.
 * The new state receives a DefaultModeRestorer built around that same inner controller. The old
 * state is dismissed just before the new one is assigned.
 */
package app.engine.overlay

import app.accessibility.control.DefaultModeRestorer
import app.controllers.DragDropController
import app.menu.entries.MenuEntry
import app.overlay.ActionButton

class SelectDragDropAction(
    private val controller: OverlayController, 
    private val binding: MenuEntry
) : (ActionButton) -> Unit {
    override fun invoke(button: ActionButton) {
        this.controller.analytics.logEvent(this.binding.key)
        // Skipped when MINIMIZED, but the popup below still closes either way.
        if (this.controller.state != OverlayController.State.MINIMIZED) {
            val ctrl = this.controller.controller
            // Takes ctrl's root view, executor and mode, all read before the old state is
            // dismissed.
            val manager = DragDropController(ctrl.rootView.context, ctrl.rootView, DefaultModeRestorer(ctrl), ctrl.actionExecutor, ctrl.mode)
            ctrl.currentState.dismiss()
            ctrl.currentState = manager
            this.controller.enterManagerMode()
        }
        this.controller.actionMenu.overlay.dismiss()
    }
}
