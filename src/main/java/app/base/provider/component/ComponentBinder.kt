/*
 * Two inject overloads, chosen by argument type: one fills a LoggerHolder, the other an
 * OverlayController.
 */
package app.base.provider.component

import app.base.logging.LoggerHolder
import app.engine.overlay.OverlayController

/**
 * The service subcomponent's member injection: fills the injectable members of objects created
 * while the accessibility service runs.
 */
interface ComponentBinder {
    fun inject(loggerHolder: LoggerHolder)
    fun inject(overlayController: OverlayController)
}
