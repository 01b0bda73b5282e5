package app.engine

import android.view.View
import app.accessibility.base.ObservableAccessibilityService
import app.input.listener.OverlayContainer
import app.input.listener.OverlayWindows

/**
 * Base for overlays drawn into the manager's bottom layer.
 */
abstract class OverlayPresenter(val manager: OverlayWindows) {
    val overlayView: OverlayContainer = OverlayContainer(this.manager)
    interface Factory {fun create(service: ObservableAccessibilityService): OverlayPresenter}
    private var dismissed = false
    init {
        this.manager.bottomLayer.visibility = View.VISIBLE
        // INVISIBLE, unlike GONE, keeps the container in layout while it is hidden.
        this.overlayView.visibility = View.INVISIBLE
    }
    abstract fun onDismiss()
    fun dismiss() {
        // Makes dismiss idempotent, so onDismiss runs at most once.
        if (this.dismissed) return
        this.dismissed = true
        this.onDismiss()
        this.overlayView.manager.bottomLayer.removeAllViews()
    }
}
