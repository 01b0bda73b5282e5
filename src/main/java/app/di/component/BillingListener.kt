package app.di.component

import app.base.provider.component.ComponentBinder
import app.input.dispatch.OverlayController

/**
 * Also a ComponentBinder, so implementers meet both contracts.
 */
interface BillingListener : ComponentBinder {
    fun onStateChanged(overlayController: OverlayController)
}
