package com.zalnera.ease_lib.application.action_generator.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;

import app.actionviews.drawing.ArrowDrawer;
import app.actionviews.drawing.BorderDecorator;
import app.actionviews.drawing.CanvasDecoration;
import app.infrastructure.AppBase;
import app.input.view.TouchSimulatorLayout;
import app.settings.ui.UiSettings;

/**
 * Stands in for the shared library's view of this name, which the tree does not hold; written
 * from its users and its layout.
 *
 * Custom view of the swipe mode: the root of R.layout.action_generator_drag, holding its title
 * and close button. It draws the start point of the swipe (mode 1), or the start and the end point
 * joined by an arrow (mode 2); both points are in this view's coordinates.
 */
public class DragActionView extends TouchSimulatorLayout
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final CanvasDecoration drawer;
    public final Point startPoint = new Point();
    public final Point endPoint = new Point();
    public int mode = 0;
    public UiSettings settings;
    public ArrowDrawer linePainter;

    public DragActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((AppBase) context.getApplicationContext()).getAppComponent().injectDragActionView(this);
        setWillNotDraw(false);
        // Edit mode sets settings to null and registers no preference listener.
        if (!isInEditMode()) {
            settings.prefs.registerOnSharedPreferenceChangeListener(this);
        } else {
            settings = null;
        }
        drawer = new BorderDecorator(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawer.draw(canvas);
        if (mode > 0) {
            final PointF start = new PointF(startPoint);
            linePainter.drawDot(start, canvas);
            if (mode > 1) {
                final PointF end = new PointF(endPoint);
                linePainter.drawDot(end, canvas);
                linePainter.drawArrowBetweenPoints(start, end, canvas);
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (settings.uiSizeKey.equals(key)) {
            invalidate();
        }
    }
}
