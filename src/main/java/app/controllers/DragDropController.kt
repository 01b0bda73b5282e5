package app.controllers

import android.content.Context
import app.accessibility.gesture.ActionQueue
import app.accessibility.control.DefaultModeRestorer
import app.actionviews.DragDropView
import app.input.listener.OverlayContainer
import app.ui.touch.DragState

class DragDropController(context: Context,
                         private val overlayView: OverlayContainer,
                         private val onClosedListener: GestureListener.Host,
                         @JvmField val actionExecutor: ActionQueue,
                         viewOrder: Int) :
    GestureListener {
  override fun drag(x: Int, y: Int) {
    // The first drag sets the origin, every later one moves the end position
    with(model) {
      // pointCount records progress: 1 means only the origin is set, 2 means an end position too;
      // DragDropView draws a dot for 1 and adds the arrow for 2.
      if (pointCount < 2) {
        origin.set(x, y)
        pointCount = 1
      } else {
        position.set(x, y)
        pointCount = 2
      }
    }

    view.invalidate()
  }

  override fun cancel() {
    close()
  }

  override fun complete() {
    close()
  }

  /**
   * Closes the controller (removes the view and notifies the closed listener)
   */
  private fun close() {
    // The view is removed before the host is notified; the host must also implement
    // DefaultModeRestorer or the cast below throws.
    overlayView.removeChild(view)
    (onClosedListener as DefaultModeRestorer).onReady()
  }

  /**
   * Removes the view from the overlay.
   */
  override fun dismiss() {
    overlayView.removeChild(view)
  }

  @JvmField
  val view = DragDropView(context)
  @JvmField
  val model = DragState()

  init {
    // model must be assigned before the view is added, because onDraw reads the lateinit model.
    view.controller = this
    view.model = model

// Add the drag and drop view to the overlay
    overlayView.addSorted(view, viewOrder)
  }

  /**
   * Retrigger simulated tap
   */
  override fun reposition(x: Int, y: Int) = view.simulateTap(x, y)
}
