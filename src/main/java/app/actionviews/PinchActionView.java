/*
 * Draws a two-finger pinch gesture from a TouchTracker model on top of the pinch layout. The
 * constructor gets settings and linePainter injected through the application's component, then
 * registers for preference changes outside edit mode. Each onDraw paints the border first. It then
 * uses the model's mode ordinal to choose between a straight line joining the touch point and its
 * mirror, and two arrows showing how each finger travels. Model points are converted to view-local
 * coordinates before drawing.
 */
package app.actionviews;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.TextView;

import support.util.mapping.StateMapper;

import app.actionviews.drawing.ArrowDrawer;
import app.actionviews.drawing.BorderDecorator;
import app.actionviews.drawing.CanvasDecoration;
import app.ui.touch.TouchTracker;
import app.settings.ui.UiSettings;
import app.infrastructure.AppBase;
import app.input.view.TouchSimulatorLayout;
import app.input.view.ViewUtils;

import com.zalnera.ease_joystick.R;

/**
 * Custom View to show a two-point gesture action like a pinch
 */
public class PinchActionView extends TouchSimulatorLayout
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final CanvasDecoration drawer;
    public UiSettings settings;
    public TouchTracker model;
    public ArrowDrawer linePainter;

    public PinchActionView(Context context, AttributeSet attrs) {
        super(context, null);
        ((AppBase) context.getApplicationContext()).getAppComponent().injectPinchActionView(this);
        inflate(context, R.layout.action_generator_pinch, this);
        ((TextView) findViewById(R.id.text_action_name)).setText(R.string.action_menu_pinch_action);
        setWillNotDraw(false);
        if (!isInEditMode()) {
            settings.prefs.registerOnSharedPreferenceChangeListener(this);
        } else {
            // In the layout editor no listener is registered and settings is cleared.
            settings = null;
        }
        drawer = new BorderDecorator(this);
    }

    /**
     * Converts both screen points into this view's coordinates, marks each with a dot and joins
     * them with an arrow from start to end.
     */
    public final void drawPinch(PointF start, PointF end, Canvas canvas) {
        PointF drawStart = new PointF();
        PointF drawEnd = new PointF();
        ViewUtils.toViewLocalPointFs(start, drawStart, this);
        ViewUtils.toViewLocalPointFs(end, drawEnd, this);

        linePainter.drawDot(drawStart, canvas);
        linePainter.drawDot(drawEnd, canvas);
        linePainter.drawArrowBetweenPoints(drawStart, drawEnd, canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawer.draw(canvas);

        if (model == null) {
            return;
        }

        switch (StateMapper.ordinal(model.mode)) {
            // Ordinals 1 and 2 show the touch point and its mirror joined by a line with no
            // arrowhead.
            case 1:
            case 2:
                PointF drawStart = new PointF();
                PointF drawEnd = new PointF();
                ViewUtils.toViewLocalPointFs(model.touchPoint, drawStart, this);
                ViewUtils.toViewLocalPointFs(model.mirroredTouch, drawEnd, this);
                linePainter.drawDot(drawStart, canvas);
                linePainter.drawDot(drawEnd, canvas);
                // white line over a wider black one
                float lineWidth = linePainter.arrowLineWidth;
                float outlineWidth = linePainter.arrowOffset;
                // This is linePainter's own Paint, so the colour, width and style set here stay on
                // it for its later dot and arrow calls.
                Paint paint = linePainter.paint;
                paint.setColor(Color.BLACK);
                // The black stroke is wider than the white one by outlineWidth. For example,
                // lineWidth 6 and arrowOffset 4 give a 10-pixel black line that shows 2 pixels on
                // each side of the white one.
                paint.setStrokeWidth(outlineWidth + lineWidth);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawLine(drawStart.x, drawStart.y, drawEnd.x, drawEnd.y, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(lineWidth);
                canvas.drawLine(drawStart.x, drawStart.y, drawEnd.x, drawEnd.y, paint);
                break;
            // Ordinal 3 draws one arrow per finger, each from its current touch toward its clamped
            // or mirrored target.
            case 3:
                drawPinch(model.touchPoint, model.clampedPoint, canvas);
                // Each finger is drawn separately: touchPoint toward clampedPoint, and mirroredTouch
                // toward mirroredPoint.
                drawPinch(model.mirroredTouch, model.mirroredPoint, canvas);
                break;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        settings.uiSizeKey.equals(key);
    }

    /**
     * Drawing uses whichever tracker is set here, and a null tracker makes onDraw paint only the
     * border.
     */
    public void setModel(TouchTracker touchTracker) {
        model = touchTracker;
    }
}
