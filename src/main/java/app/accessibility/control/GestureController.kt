package app.accessibility.control

import app.accessibility.gesture.ActionQueue
import app.accessibility.gesture.ActionStep
import app.accessibility.gesture.settings.ScrollModeSettings
import app.controllers.GestureListener
import app.controllers.TapOverlay
import app.infrastructure.AppBase
import app.input.window.OverlayContainer

/**
 * This is the glue that makes the whole process work: It receives input events,
 * pipes them to our [ActionQueue] for execution and also visualizes the state
 * of the system back to the user through the (pointer) overlay.
 *
 * @property actionExecutor the event queue which has a GesturePerformer attached to it
 * @property rootView serves as the basic container so that we can create views
 * @property onResetState callback that resets the state
 */
class GestureController(
    @JvmField
    val actionExecutor: ActionQueue,
    val rootView: OverlayContainer,
    val mode: Int,
    @JvmField val onResetState: () -> Unit
) {

    /**
     * Assigned by inject() in init; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scrollSettings: ScrollModeSettings

    /** Top of the [GestureListener] stack. */
    @JvmField val stateMachine: TapOverlay = TapOverlay(
        DefaultModeRestorer(this),
        PointGestureListener(this)
    )

    /** The current [GestureListener] in use. */
    var currentState: GestureListener = stateMachine

    /** Forwards the cancel and the end of each queued action to the current state. */
    val queueListener = object: ActionQueue.QueueListener {
        override fun onCancelled(actionCommand: ActionStep) {
            // The gesture was cancelled: the current panel closes.
            currentState.cancel()
        }

        override fun onFinished(actionCommand: ActionStep) {
            // Reset the UI so it can be used again.
            currentState.complete()
        }
    }

    /**
     * The listener is registered before injection. The application context must be an
     * AppBase, otherwise the cast throws ClassCastException and construction fails.
     */
    init {
        // Register the listener that corresponds to the actions added to the queue
        actionExecutor.addListener(queueListener)

        // Inject dependencies that cannot be provided through the constructor.
        (rootView.context.applicationContext as AppBase)
            .appComponent
            .injectGestureController(this)
    }

    /** Executes the specified [ActionStep]. */
    fun dispatch(actionCommand: ActionStep) {
        // This only queues the step. queueListener's onCancelled and onFinished report when it
        // actually runs, so the UI state follows execution rather than this call.
        actionExecutor.enqueue(actionCommand)
    }

    /** Dismisses the current state and makes [state] the current one. */
    fun changeState(state: GestureListener) {
        // The outgoing state is dismissed before the field is overwritten. Swapping these lines
        // would dismiss the new state instead.
        currentState.dismiss()
        currentState = state
    }
}
