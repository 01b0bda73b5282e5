/*
 * Adds injection of a JoystickOverlayController to the ComponentBinder contract, so one object
 * serves both.
 */
package app.di.component

import app.base.provider.component.ComponentBinder
import app.input.dispatch.JoystickOverlayController

/**
 * Also a ComponentBinder, so implementers meet both contracts.
 */
interface A11yServiceSubcomponent : ComponentBinder {
    fun inject(joystickOverlayController: JoystickOverlayController)
}
