/*
 * Strokes a border rectangle around the decorated view with a paint whose color comes from a
 * resource and whose width is converted from 4 via the display metrics.
 */
package app.actionviews.drawing

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.zalnera.ease_joystick.R

/**
 * Draws a decorative border around the view.
 */
class BorderDecorator(val decorated: View) : CanvasDecoration {

    val borderPaint: Paint

    init {
        borderPaint = Paint()
        val ctx = decorated.context
        borderPaint.color = ctx.resources.getColor(R.color.ease_apps_blue)
        borderPaint.style = Paint.Style.STROKE
        val width = ArrowDrawer.dpToPx(4f, ctx.resources.displayMetrics)
        borderPaint.strokeWidth = width
    }

    override fun draw(canvas: Canvas) {
        val strokeSize = borderPaint.strokeWidth.toFloat()
        // Strokes are centered on their path, so insetting by half the width keeps the whole
        // border inside the view.
        val halfStroke = strokeSize / 2
        canvas.drawRect(halfStroke, halfStroke, decorated.width - halfStroke,
            decorated.height - halfStroke, borderPaint)
    }
}
