/*
 * Controller for the scroll-mode overlay. Construction creates a ScrollModeView, links it back to
 * this controller and adds it to the overlay at viewOrder. It then restores the saved speed and
 * scroll center from ScrollModeSettings into the seek bar and pointer. Drag, cancel and complete
 * do nothing; dismiss removes the view, and reposition forwards a simulated tap to it.
 */
package app.controllers

import android.content.Context
import android.graphics.Point
import android.widget.SeekBar
import app.accessibility.gesture.ActionQueue
import app.accessibility.gesture.settings.ScrollModeSettings
import app.actionviews.ScrollModeView
import app.input.window.OverlayContainer
import com.zalnera.ease_joystick.R

class ScrollModeController(context: Context,
                           private val overlayView: OverlayContainer,
                           @JvmField val service: GestureListener.Host,
                           @JvmField val executor: ActionQueue,
                           viewOrder: Int,
                           scrollModePreferences: ScrollModeSettings) :
    GestureListener {

  override fun drag(x: Int, y: Int) {
  }

  override fun cancel() {
  }

  override fun complete() {
  }

  /**
   * Removes the view from the overlay.
   */
  override fun dismiss() {
    overlayView.removeChild(view)
  }

  @JvmField
  val view = ScrollModeView(context)

  /**
   * Falls back to 50 when no speed has been saved; ScrollSpeedListener overwrites it when the user
   * releases the seek bar.
   */
  @JvmField
  var scrollStep = scrollModePreferences.preferences.getInt(
      scrollModePreferences.speedKey,
      50)
  @JvmField
  val scrollModePreferences = scrollModePreferences
  /**
   * x and y hold the scroll center as passed to moveCenterPointer; they stay -1 only until init
   * runs.
   */
  @JvmField
  var x = -1
  @JvmField
  var y = -1

  init {
    view.controller = this

// Add gesture Scroll UI view
    overlayView.addSorted(view, viewOrder)

/* Set up saved values for scrollSpeed and
  the pointer center.
   */
    val sp = scrollStep
    // Each orientation has its own saved keys, and each defaults to the middle of the screen.
    // Landscape puts maxDimension on x, portrait puts it on y, so dimensions 1080 and 1920 give
    // (960, 540) in landscape and (540, 960) in portrait.
    val c =
      if (view.isLandscape)
        Point(
            scrollModePreferences.preferences.getInt(
                scrollModePreferences.landscapeXKey,
                scrollModePreferences.maxDimension / 2),
            scrollModePreferences.preferences.getInt(
                scrollModePreferences.landscapeYKey,
                scrollModePreferences.minDimension / 2))
      else
        Point(
            scrollModePreferences.preferences.getInt(
                scrollModePreferences.portraitXKey,
                scrollModePreferences.minDimension / 2),
            scrollModePreferences.preferences.getInt(
                scrollModePreferences.portraitYKey,
                scrollModePreferences.maxDimension / 2))
    x = c.x
    y = c.y

    // The max is set before the progress, so saved speeds up to 200 are not clamped to the
    // SeekBar's default max of 100.
    view.findViewById<SeekBar>(R.id.scrollingSpeedSeekBar)!!.max = 200
    view.findViewById<SeekBar>(R.id.scrollingSpeedSeekBar)!!.progress = sp
    view.moveCenterPointer(
        x,
        y)
  }

  /**
   * Retrigger simulated tap
   */
  override fun reposition(x: Int, y: Int) = view.simulateTap(x, y)

}// end class ScrollModeController
