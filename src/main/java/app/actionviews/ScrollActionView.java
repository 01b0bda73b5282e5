/*
 * Draws the progress of a scroll gesture from a SwipeDetector model: a scroll icon at the swipe's
 * start point, then an arrow in the detected direction. The constructor inflates the layout and
 * injects settings and linePainter through ServiceComponentHolder. Outside edit mode it also
 * registers for preference changes and computes sizes. updateSizes derives the icon size, stroke
 * width and arrow length from the UI-size setting, and it runs again when that preference changes.
 * onDraw maps the start point into view coordinates on every frame and then picks what to draw
 * from the state.
 */
package app.actionviews;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import support.util.mapping.StateMapper;

import app.accessibility.control.ServiceComponentHolder;
import app.actionviews.drawing.ArrowDrawer;
import app.actionviews.drawing.BorderDecorator;
import app.actionviews.drawing.CanvasDecoration;
import app.ui.touch.SwipeDetector;
import app.settings.ui.UiSettings;
import app.input.view.TouchSimulatorLayout;
import app.input.view.ViewUtils;

import com.zalnera.ease_joystick.R;

/**
 * View that draws the scroll icon and the direction arrow of a scroll action
 */
public class ScrollActionView extends TouchSimulatorLayout
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final CanvasDecoration drawer;
    public final Paint paint = new Paint();
    /**
     * This point is kept across frames, so later states can redraw the icon where it was last
     * placed.
     */
    public final Point iconPosition = new Point();
    public final Point touchPoint = new Point();
    public UiSettings settings;
    public SwipeDetector model;
    public Bitmap icon;
    public int iconSize;
    public ArrowDrawer linePainter;
    public int arrowLength;

    public ScrollActionView(Context context, AttributeSet attrs) {
        super(context, null);
        inflate(context, R.layout.action_generator_scroll, this);
        ((TextView) findViewById(R.id.text_action_name)).setText(R.string.action_scroll_mode);

        // This must precede the settings access below, because settings is supplied by this
        // injection.
        ServiceComponentHolder.instance.injectScrollActionView(this);

        drawer = new BorderDecorator(this);
        setWillNotDraw(false);

        if (!isInEditMode()) {
            settings.prefs.registerOnSharedPreferenceChangeListener(this);
            updateSizes();
        } else {
            settings = null;
        }
    }

    /**
     * Each size is a dp value scaled by the UI-size factor, and adding 0.5 before the int cast
     * rounds to the nearest pixel. For example, at scale 1.5 and density 2.625, 45 dp gives
     * 177.19, and adding 0.5 then casting gives 177 pixels.
     */
    public final void updateSizes() {
        float scale = settings.getUiElementsSize();
        iconSize = (int)(scale * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().
                getDisplayMetrics()) + 0.5f);
        paint.setStrokeWidth(scale * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().
                getDisplayMetrics()));

        // The bitmap is reloaded at the new size so that it matches iconSize.
        icon = ViewUtils.loadScaledBitmap(getContext(), R.drawable.ic_scroll, iconSize, iconSize);

        // For example, scale 1 at density 2 gives a 200-pixel arrow.
        arrowLength = (int)(scale * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().
                getDisplayMetrics()) + 0.5f);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawer.draw(canvas);

        if (model == null) {
            return;
        }

        // touchPoint is reused and overwritten from the model's start point on every draw.
        ViewUtils.toViewLocalPoints(model.startPoint, touchPoint, this);

        switch (StateMapper.ordinal(model.state)) {
            // icon centred on the start point
            case 2:
            case 3:

                // Subtracting half of iconSize centres the square bitmap. For example, a start at
                // (300, 500) with iconSize 90 puts its corner at (255, 455).
                iconPosition.x = touchPoint.x - iconSize / 2;
                iconPosition.y = touchPoint.y - iconSize / 2;
                canvas.drawBitmap(icon, iconPosition.x, iconPosition.y, paint);
                break;

            // arrow from the start point in the swipe direction, icon at its last position
            case 4:
            case 5:
            case 6:
                // Direction ordinals 1 to 4 give an arrow of arrowLength pointing up, down, left
                // or right on screen. Any other ordinal draws no arrow, but the icon is still
                // drawn.
                switch (StateMapper.ordinal(model.getSwipeDirection())) {
                    case 1:
                        linePainter.drawArrowBetween(
                                touchPoint.x, touchPoint.y,
                                touchPoint.x, touchPoint.y - arrowLength,
                                canvas);
                        break;
                    case 2:
                        linePainter.drawArrowBetween(
                                touchPoint.x, touchPoint.y,
                                touchPoint.x, touchPoint.y + arrowLength,
                                canvas);
                        break;
                    case 3:
                        linePainter.drawArrowBetween(
                                touchPoint.x, touchPoint.y,
                                touchPoint.x - arrowLength, touchPoint.y,
                                canvas);
                        break;
                    case 4:
                        linePainter.drawArrowBetween(
                                touchPoint.x, touchPoint.y,
                                touchPoint.x + arrowLength, touchPoint.y,
                                canvas);
                        break;
                }
                // iconPosition is not recomputed here, so the icon stays where the earlier states
                // put it, or at (0, 0) if those states were never drawn.
                canvas.drawBitmap(icon, iconPosition.x, iconPosition.y, paint);
                break;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only a change to the UI-size key triggers a resize, and all other keys are ignored.
        if (settings.uiSizeKey.equals(key)) {
            updateSizes();
        }
    }

    public void setModel(SwipeDetector gestureTracker) {
        model = gestureTracker;
    }
}
