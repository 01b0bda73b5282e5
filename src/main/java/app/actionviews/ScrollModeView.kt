/*
 * Overlay view for scroll mode. It inflates its layout and wires the close button, a touch
 * listener for the scroll center, the four direction buttons and a speed seek bar, each listener
 * receiving this view. After any interaction the controls return to full opacity and then fade to
 * 0.3. moveCenterPointer places the pointer widget at a given scroll center. ScrollModeController
 * links itself in, reads isLandscape, fills the seek bar and places the pointer during its own
 * init.
 */
package app.actionviews

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.actionviews.drawing.ArrowDrawer
import app.actionviews.drawing.BorderDecorator
import app.actionviews.drawing.CanvasDecoration
import app.controllers.ScrollModeController
import app.infrastructure.AppBase
import app.input.view.TouchSimulatorLayout
import app.input.view.ViewUtils
import com.zalnera.ease_joystick.R
import com.zalnera.ease_lib.application.action_generator.view.internal.PointerView
import javax.inject.Inject

@SuppressLint("ClickableViewAccessibility")
class ScrollModeView
/**
 * Constructor for ScrollModeView.
 */
  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null) :
      TouchSimulatorLayout(
          context,
          attrs) {

  // Set by ScrollModeController's init; listeners that read it before then would throw.
  lateinit var controller: ScrollModeController

  // Holds the last scroll center in view-local coordinates; each moveCenterPointer call overwrites
  // it.
  val pointerCenter = Point()

  /* ************** Injected Items ************************** */
  private val painter: CanvasDecoration

  init {
    (context.applicationContext as AppBase).appComponent.injectScrollModeView(this)
    View.inflate(
        context,
        R.layout.action_generator_scroll_mode,
        this)

    findViewById<ImageButton>(R.id.closeButton)!!.setOnClickListener(ScrollModeCloseListener(this))
    findViewById<TextView>(R.id.text_action_name)!!.setText(R.string.action_scroll_mode)
    setOnTouchListener(ScrollCenterTouchListener(this))

    findViewById<ImageButton>(R.id.scrollUpButton)!!.setOnClickListener(ScrollUpClickListener(this))
    findViewById<ImageButton>(R.id.scrollDownButton)!!.setOnClickListener(ScrollDownClickListener(this))

    findViewById<ImageButton>(R.id.scrollLeftButton)!!.setOnClickListener(ScrollLeftClickListener(this))
    findViewById<ImageButton>(R.id.scrollRightButton)!!.setOnClickListener(ScrollRightClickListener(this))
    findViewById<SeekBar>(R.id.scrollingSpeedSeekBar)!!.setOnSeekBarChangeListener(
        ScrollSpeedListener(this))

    // Without clearing this flag the framework can skip onDraw for a layout, and the border would
    // not be drawn.
    setWillNotDraw(false)

    painter = BorderDecorator(this)
  }//end: init

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    painter.draw(canvas)
  }//end: onDraw()

  @Inject
  lateinit var drawing: ArrowDrawer

  /* ************** Animation related Fields ************************** */
  private val animatorSet = AnimatorSet()
  private val interpolator = AccelerateInterpolator()

  // Resets six controls to full opacity at once, so that a fade that is already running or
  // finished is undone immediately, and then restarts the fade timer.
  fun onInteraction() {
    findViewById<SeekBar>(R.id.scrollingSpeedSeekBar)!!.alpha = 1.0f
    findViewById<TextView>(R.id.scrollingSpeedSeekBarLabel)!!.alpha = 1.0f
    findViewById<ImageButton>(R.id.scrollUpButton)!!.alpha = 1.0f
    findViewById<ImageButton>(R.id.scrollLeftButton)!!.alpha = 1.0f
    findViewById<ImageButton>(R.id.scrollRightButton)!!.alpha = 1.0f
    findViewById<ImageButton>(R.id.scrollDownButton)!!.alpha = 1.0f

    // Stops any fade in progress before the set is given its animators and started again.
    animatorSet.cancel()
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(
            findViewById<SeekBar>(R.id.scrollingSpeedSeekBar),
            View.ALPHA,
            1.0f,
            0.3f),
        ObjectAnimator.ofFloat(
            findViewById<TextView>(R.id.scrollingSpeedSeekBarLabel),
            View.ALPHA,
            1.0f,
            0.3f),
        ObjectAnimator.ofFloat(
            findViewById<ImageButton>(R.id.scrollUpButton),
            View.ALPHA,
            1.0f,
            0.3f),
        ObjectAnimator.ofFloat(
            findViewById<ImageButton>(R.id.scrollLeftButton),
            View.ALPHA,
            1.0f,
            0.3f),
        ObjectAnimator.ofFloat(
            findViewById<ImageButton>(R.id.scrollRightButton),
            View.ALPHA,
            1.0f,
            0.3f),
        ObjectAnimator.ofFloat(
            findViewById<ImageButton>(R.id.scrollDownButton),
            View.ALPHA,
            1.0f,
            0.3f),
        ObjectAnimator.ofFloat(
            findViewById<ImageButton>(R.id.closeButton),
            View.ALPHA,
            1.0f,
            0.3f),
        ObjectAnimator.ofFloat(
            findViewById<TextView>(R.id.text_action_name),
            View.ALPHA,
            1.0f,
            0.3f),
        ObjectAnimator.ofFloat(
            findViewById<PointerView>(R.id.pointer),
            View.ALPHA,
            1.0f,
            0.3f)
    )
    // The fade waits 2000 ms and then runs for 1500 ms with acceleration, so the controls reach
    // 0.3 alpha about 3.5 s after the last interaction.
    with(animatorSet) {
      startDelay = 2000
      interpolator = this@ScrollModeView.interpolator
      setDuration(1500).start()
    }

  }//end: fadeOutControls()

  // Read by ScrollModeController to choose between the landscape and portrait keys for the saved
  // center.
  val isLandscape
    get() =
      resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE


  /* View postion and related calculations */
  fun moveCenterPointer(x: Int, y: Int) {
// Move the center of scrolling
    ViewUtils.toViewLocal(x, y, pointerCenter, this)
    // The margins set the pointer's top-left corner so that its center falls on pointerCenter. For
    // example, center (300, 500) with a 40x60 pointer gives marginStart 280 and topMargin 470.
    // Before the first layout the width and height are 0, so the center itself becomes the corner.
    val layout = findViewById<PointerView>(R.id.pointer)!!.layoutParams as ConstraintLayout.LayoutParams
    layout.marginStart = pointerCenter.x - findViewById<PointerView>(R.id.pointer)!!.width / 2
    layout.topMargin = pointerCenter.y - findViewById<PointerView>(R.id.pointer)!!.height / 2
    // Reassigning the layout params requests a new layout, and that is what moves the pointer;
    // invalidate only redraws it.
    findViewById<PointerView>(R.id.pointer)!!.layoutParams = layout
    findViewById<PointerView>(R.id.pointer)!!.invalidate()
  }
}
