package app.ui.touch

import android.graphics.Point

/**
 * Holds the state of a dragging movement
 */

class DragState {
  /** id of the pointer tracked for drag */
  @JvmField
  var pointerId = 0

  /** x,y at beginning of drag*/
  @JvmField
  val origin = Point()

  /** current x,y of the dragged object */
  @JvmField
  val position = Point()
}
