package app.ui.touch

import android.graphics.Point

/**
 * Holds the state of a dragging movement
 */

class DragState {
  /** how many of the two points are set: 0, 1 (origin) or 2 (origin and position) */
  @JvmField
  var pointCount = 0

  /** x,y at beginning of drag*/
  @JvmField
  val origin = Point()

  /** current x,y of the dragged object */
  @JvmField
  val position = Point()
}
