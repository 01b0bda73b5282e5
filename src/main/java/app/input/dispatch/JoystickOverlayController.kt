/*
 * Builds and tears down the joystick overlay for one accessibility service. The init block injects
 * fields through the service's subcomponent and creates an OverlayController and a
 * JoystickPresenter on the overlay view. It binds them through OverlayInputBinder, installs a
 * TaskDispatcher that hides and reshows the dock, and starts the input handler once. The service
 * must be an A11yService whose component is an A11yServiceSubcomponent, or the casts throw.
 * onDismiss reverses the setup: it resets the handler, releases the dispatcher, detaches the
 * orientation listener and removes the three window layers.
 */
package app.input.dispatch

import android.view.View
import app.engine.OverlayPresenter
import app.engine.overlay.PointerActionListener
import app.engine.overlay.OverlayController
import app.di.component.A11yServiceSubcomponent
import app.settings.input.InputSettings
import app.accessibility.gesture.OverlayRemoverProvider
import app.accessibility.gesture.TaskDispatcher
import app.infrastructure.DisplayMetricsHelper
import app.infrastructure.ErrorHandler
import app.accessibility.base.ObservableAccessibilityService
import app.overlay.input.OverlayInputBinder
import app.input.window.OverlayWindows
import com.zalnera.ease_joystick.a11y.A11yService
import javax.inject.Inject

/**
 * Handles the overlay interface: showing and hiding the overlay layers and starting and
 * stopping the joystick presenter bound to them.
 */
class JoystickOverlayController(accessibilityService: ObservableAccessibilityService) :
    OverlayPresenter(OverlayWindows(accessibilityService, false, true)) {

    /**
     * The main control surface providing the input processing.
     */
    private val presenter: JoystickPresenter

    /**
     * The main actions dispatched to the service in response to the overlay's button's events.
     */
    private val actionDispatcher: PointerActionListener

    /**
     * Binds the overlay layers to the presenter.
     */
    private val overlayManager: OverlayInputBinder

    /**
     * screen, preferences and overlayRemoverProvider are lateinit and are read below, so they must
     * be set by this point or those reads throw.
     */
    init {
        ((accessibilityService as A11yService).component as A11yServiceSubcomponent)
            .inject(this)
        // The dispatcher must exist before the presenter, which keeps it and routes the button
        // actions to it.
        actionDispatcher = OverlayController(
            accessibilityService,
            overlayView
        )
        presenter = JoystickPresenter(
            accessibilityService, overlayView, actionDispatcher,
            screen, preferences
        )
        overlayManager = OverlayInputBinder(
            manager, presenter
        )

        overlayView.requestLayout()
        overlayView.visibility = View.VISIBLE
        // Hiding the dock runs the given callback when its animation ends. Showing it again also
        // shows the presenter, and does nothing until the presenter has started.
        overlayRemoverProvider.remover = object : TaskDispatcher {
            override fun post(finished: Runnable) {
                overlayManager.manager.dock.delegate.hideAnimated(finished)
            }

            override fun flush() {
                // When the presenter has not started, flush leaves the dock hidden, yet
                // ReshowOverlayTask still enters multiplex mode afterwards.
                if (presenter.started) {
                    overlayManager.manager.dock.delegate.show()
                    presenter.show()
                }
            }
        }

        // Start the presenter once.
        if (!overlayManager.started) {
            // The flag is set before start so the handler starts once. onDismiss clears it before
            // reset.
            overlayManager.started = true
            overlayManager.handler.start()
        }
    }

    /**
     * Resets the handler only if it was started, then removes all three layers.
     */
    override fun onDismiss() {
        val binder = overlayManager
        if (binder.started) {
            // A second onDismiss finds the flag false and skips the reset, so each start is
            // matched by at most one reset.
            binder.started = false
            binder.handler.reset()
        }
        // Runs whether or not the handler was ever started.
        actionDispatcher.release()
        // If orientationTracker or its listeners is null, the removal is skipped without an
        // exception.
        manager.orientationTracker?.listeners?.remove(manager.refreshListener)
        manager.bottomLayer.delegate.removeView()
        manager.dock.delegate.removeView()
        manager.topLayer.delegate.removeView()
    }

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var screen: DisplayMetricsHelper

    @Inject
    lateinit var preferences: InputSettings

    /**
     * The remover assigned in init is written into this shared provider, so ReshowOverlayTask and
     * any other holder of the provider reach this controller's dock and presenter.
     */
    @Inject
    lateinit var overlayRemoverProvider: OverlayRemoverProvider
}
