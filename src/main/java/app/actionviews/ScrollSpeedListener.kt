/*
 * Applies the scroll speed only when the user lets go of the seek bar. The progress becomes the
 * controller's scrollStep, is saved under speedKey and restarts the controls' fade.
 */
package app.actionviews

import android.widget.SeekBar
import app.controllers.ScrollModeController

class ScrollSpeedListener(private val scrollView: ScrollModeView) : SeekBar.OnSeekBarChangeListener {

  override fun onStopTrackingTouch(sb: SeekBar?) {
    if (sb == null) return

    val ctrl = scrollView.controller
    val progress = sb.progress
    ctrl.scrollStep = progress
    ctrl.scrollModePreferences.run {
      preferences.edit().putInt(speedKey, progress).apply()
    }
    scrollView.onInteraction()
  }

  override fun onStartTrackingTouch(sb: SeekBar?) {}

  override fun onProgressChanged(sb: SeekBar?, progress: Int, fromUser: Boolean) {
  }
}
