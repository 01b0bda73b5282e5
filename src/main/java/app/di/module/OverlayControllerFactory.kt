package app.di.module

import app.accessibility.base.ObservableAccessibilityService
import app.engine.OverlayPresenter
import app.input.dispatch.OverlayController

class OverlayControllerFactory
    : OverlayPresenter.Factory
{
    override fun create(
        accessibilityServiceExt: ObservableAccessibilityService
    ) : OverlayPresenter {

        // Each call builds a new OverlayController for the given service; nothing is cached.
        return OverlayController(accessibilityServiceExt)
    }
}
