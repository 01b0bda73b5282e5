/*
 * Draws outlined arrows and outlined dots on a Canvas, with every size converted from dp to pixels
 * once in the constructor. An arrow is painted in two passes: a wider pass in fillColor forms the
 * border, then a narrower pass in strokeColor covers its core. The shaft stops short of the tip so
 * the head alone forms the point. The single Paint is reconfigured by every draw call.
 */
package app.actionviews.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class ArrowDrawer {

    public final float arrowOffset;
    public final float arrowHeadWidth;
    public final float arrowLength;
    public final float arrowHeadLength;
    public final float arrowLineWidth;

    public final float circleRadius;
    public final float ringMargin;
    public final float strokeWidth;

    /**
     * Shared by all draw calls; each call sets the color and style it needs before drawing, so it
     * does not rely on settings left by an earlier call.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * For example, 25 dp on a screen with density 2 gives 50 px.
     */
    public static float dpToPx(float dp, DisplayMetrics displayMetrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public ArrowDrawer(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        strokeWidth = dpToPx(4, displayMetrics);
        circleRadius = dpToPx(25, displayMetrics);
        ringMargin = dpToPx(10, displayMetrics);

        // arrows
        arrowLineWidth = dpToPx(10f / 3f, displayMetrics);
        arrowOffset = dpToPx(10, displayMetrics);

        arrowHeadWidth = dpToPx(10f / 3f, displayMetrics);
        arrowLength = dpToPx(40, displayMetrics);
        arrowHeadLength = dpToPx(25, displayMetrics);
    }

    // arrow drawing helpers

    public static void drawArrow(float x1, float y1, float x2, float y2,
                                  int strokeColor, int fillColor,
                                  float arrowLineWidth, float arrowOffset, float arrowHeadWidth,
                                  float arrowHeadLength, Paint paint, Canvas canvas) {
        paint.setColor(fillColor);

        // Direction of the shaft in radians from start to tip, used both to pull back the shaft
        // end and to rotate the head.
        double angle = Math.atan2(y2 - y1, x2 - x1);

        // arrow line
        paint.setStrokeWidth(arrowLineWidth + arrowOffset);
        paint.setStyle(Style.FILL);
        // The shaft ends 80% of the head length before the tip, inside the head; with a 25 px head
        // it stops 20 px back along the line.
        float cutLength = arrowHeadLength * 0.8f;
        float cutX = x2 - cutLength * (float) Math.cos(angle);
        float cutY = y2 - cutLength * (float) Math.sin(angle);
        canvas.drawLine(x1, y1, cutX, cutY, paint);

        float angleInDegrees = (float) Math.toDegrees(angle);
        if (angleInDegrees < 0) {
            // need a positive angle for the trigonometric transforms for the arrow head
            angleInDegrees += 360.0f;
        }

        // arrow head
        float arrow_tip_half_x = arrowHeadWidth / 2.0f;
        float tipX = x2;
        float tipY = y2;
        float rightX = tipX + arrow_tip_half_x;
        float leftX = rightX - arrowHeadWidth;
        // The head is built pointing down, tip at (x2, y2) and base arrowHeadLength above it, then
        // rotated about the tip: for a rightward arrow the angle is 0, and the rotation of -90
        // degrees turns the head to point right.
        Path arrowPath = new Path();
        float baseY = tipY - arrowHeadLength;
        // FILL_AND_STROKE with width arrowOffset grows the head by half that width on every side,
        // forming the rim of the first pass.
        paint.setStrokeWidth(arrowOffset);
        paint.setStyle(Style.FILL_AND_STROKE);
        arrowPath.setFillType(Path.FillType.EVEN_ODD);
        arrowPath.moveTo(tipX, tipY);
        arrowPath.lineTo(rightX, baseY);
        arrowPath.lineTo(leftX, baseY);
        arrowPath.close();
        Matrix matrix = new Matrix(); //Unrotated head points straight down
        matrix.postRotate(angleInDegrees - 90, tipX, tipY); //Rotate to point along the line
        arrowPath.transform(matrix);
        canvas.drawPath(arrowPath, paint);

        // arrow elements
        paint.setStyle(Style.FILL);
        paint.setColor(strokeColor);
        paint.setStrokeWidth(arrowLineWidth);
        canvas.drawLine(x1, y1, cutX, cutY, paint);
        canvas.drawPath(arrowPath, paint);
    }

    /**
     * Draws an arrow with white as strokeColor over black as fillColor, using this drawer's paint
     * and its dp-derived sizes.
     */
    public void drawArrowBetween(float x1, float y1, float x2, float y2, Canvas canvas) {
        drawArrow(x1, y1, x2, y2,
                Color.WHITE, Color.BLACK,
                arrowOffset, arrowHeadWidth, arrowLength, arrowHeadLength, paint, canvas);
    }

    /**
     * Same as drawArrowBetween, taking the end points as PointF.
     */
    public void drawArrowBetweenPoints(PointF p1, PointF p2, Canvas canvas) {
        drawArrow(p1.x, p1.y, p2.x, p2.y,
                Color.WHITE, Color.BLACK,
                arrowOffset, arrowHeadWidth, arrowLength, arrowHeadLength, paint, canvas);
    }

    // dot drawing

    public void drawDot(PointF p, Canvas canvas) {
        // A white disc of circleRadius, then a black ring of strokeWidth on the same circle; the
        // stroke is centred on the radius, so half of it lies outside the disc.
        paint.setStyle(Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(p.x, p.y, circleRadius, paint);
        paint.setStyle(Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(p.x, p.y, circleRadius, paint);
    }
}
