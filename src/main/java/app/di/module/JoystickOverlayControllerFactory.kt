/*
 * Implements OverlayPresenter.Factory by wrapping the given accessibility service in a
 * JoystickOverlayController, whose constructor injects its dependencies, builds the overlay layers
 * and starts its input handler.
 */
package app.di.module

import app.accessibility.base.ObservableAccessibilityService
import app.engine.OverlayPresenter
import app.input.dispatch.JoystickOverlayController

class JoystickOverlayControllerFactory
    : OverlayPresenter.Factory
{
    override fun create(
        accessibilityServiceExt: ObservableAccessibilityService
    ) : OverlayPresenter {

        // Each call builds a new JoystickOverlayController for the given service; nothing is cached.
        return JoystickOverlayController(accessibilityServiceExt)
    }
}
