/*
 * Overlay view for a drag-and-drop action. It inflates a layout with a close button and a title,
 * and sends its touches to a drag listener. On every draw it paints a border, then the DragState
 * origin and end position as dots joined by an arrow. Its model and controller are assigned from
 * outside after construction, and onDraw reads the model.
 */
package app.actionviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.actionviews.drawing.ArrowDrawer
import app.actionviews.drawing.BorderDecorator
import app.actionviews.drawing.CanvasDecoration
import app.controllers.DragDropController
import app.infrastructure.AppBase
import app.input.view.TouchSimulatorLayout
import app.input.view.ViewUtils
import app.ui.touch.DragState
import com.zalnera.ease_joystick.R
import javax.inject.Inject

@SuppressLint("ClickableViewAccessibility")
class DragDropView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) :
    TouchSimulatorLayout(context, attrs) {
  // model is a lateinit that DragDropController assigns only after constructing the view, so a
  // draw before that assignment throws.
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    painter.draw(canvas)

    // Nothing is drawn for pointCount 0; 1 draws the origin dot, 2 also draws the end dot and the
    // arrow between them.
    if (model.pointCount > 0) {
      val ps = PointF()
      // The stored origin is mapped into ps relative to this view, and the dot and arrow use that
      // mapped point.
      ViewUtils.toViewLocalPointF(model.origin, ps, this)

      drawing.drawDot(ps, canvas)
      if (model.pointCount > 1) {
        val pe = PointF()
        ViewUtils.toViewLocalPointF(model.position, pe, this)

        drawing.drawDot(pe, canvas)
        drawing.drawArrowBetweenPoints(ps, pe, canvas)
      }
    }
  }//end: onDraw()

  private val painter: CanvasDecoration

  init {
    (context.applicationContext as AppBase).appComponent.injectDragDropView(this)
    View.inflate(context,
                 R.layout.action_generator_drag_and_drop,
                 this)

    findViewById<ImageButton>(R.id.closeButton)!!.setOnClickListener(DragDropCloseListener(this))
    findViewById<TextView>(R.id.text_action_name)!!.setText(R.string.action_drag_and_drop)
    setOnTouchListener(DragDropTouchListener(this))

    painter = BorderDecorator(this)

    // Clearing the will-not-draw flag makes the framework call onDraw for this layout; without it
    // neither the border nor the dots would appear.
    setWillNotDraw(false)
  }//end: init

  /* ************** Injected Items ************************** */
  @JvmField
  var controller: DragDropController? = null

  @Inject
  lateinit var drawing: ArrowDrawer

  // Assigned by DragDropController's init straight after the view is constructed.
  lateinit var model: DragState
}
