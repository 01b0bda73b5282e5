package app.actionviews.drawing

import android.graphics.Canvas

/**
 * Decorates the canvas instance with additional drawings in
 * addition to those added by
 * [android.view.View.onDraw]
 */
interface CanvasDecoration {
/**
 * Draws in the decorated canvas instance
 * @param canvas canvas instance
 */
fun draw(canvas: Canvas)
}
