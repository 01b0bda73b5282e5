package app.ui.touch;

import android.graphics.PointF;

import app.input.view.SnapLine;

import support.util.mapping.StateMapper;

/**
 * Tracks a touch point inside the view and its mirror image around the view centre.
 */
public class TouchTracker {

    public final PointF touchPoint = new PointF();
    public final PointF mirroredTouch = new PointF();

    public final PointF clampedPoint = new PointF();
    public final PointF mirroredPoint = new PointF();

    public final SnapLine lineModel = new SnapLine();

    public int mode = 1;

    public final ViewSizeProvider viewSize;

    public final boolean constrained;

    public TouchTracker(ViewSizeProvider viewSize) {
        this.viewSize = viewSize;
        constrained = true;
    }

    /**
     * Coordinates are clamped into the view before use, e.g. with width 100, x = -5 becomes 0 and
     * x = 130 becomes 99. The mode goes through StateMapper.ordinal. Cases 0 and 2 advance mode after their
     * first success; cases 1 and 3 only update points.
     */
    public void onTouch(int rawX, int rawY) {
        int w = viewSize.getWidth();
        int h = viewSize.getHeight();
        int x = rawX < 0 ? 0 : (rawX >= w ? w - 1 : rawX);
        int y = rawY < 0 ? 0 : (rawY >= h ? h - 1 : rawY);

        switch (StateMapper.ordinal(mode)) {
            case 0:
                if (mirrorTouch(x, y)) {
                    mode = 2;
                }
                break;
            case 1:
                mirrorTouch(x, y);
                break;
            case 2:
                if (snapToLine(x, y)) {
                    mode = 4;
                }
                break;
            case 3:
                snapToLine(x, y);
                break;
        }
    }

    public final boolean mirrorTouch(int x, int y) {
        float sx = viewSize.getWidth() / 2f;
        float sy = viewSize.getHeight() / 2f;
        // An int touch can match the float centre only when both sizes are even, e.g. width 101
        // gives 50.5, which no touch equals.
        if (x == sx && y == sy) {
            // A touch exactly at the centre is ignored.
            return false;
        }
        //touch
        touchPoint.set(x, y);
        // Reflects the touch through the centre, e.g. width 100 and x = 30 give an offset x of 70.
        mirroredTouch.x = 2f * sx - touchPoint.x;
        mirroredTouch.y = 2f * sy - touchPoint.y;
        return true;
    }

    /**
     * Snaps to the line by moving vertically or horizontally, whichever distance is shorter, then
     * clamps into the view. Returns false when lineModel is not active. With vertical set, the line
     * is vertical at x = lineModel.intercept.
     */
    public final boolean snapToLine(int x, int y) {
        int w = viewSize.getWidth();
        int h = viewSize.getHeight();
        if (constrained) {
            float dxa = Float.MAX_VALUE;
            float dya = Float.MAX_VALUE;
            boolean linea = false;
            {
                float ys; { // y = m x + b = _ s + b
                    // intercept
                    float s = lineModel.intercept;
                    // slope
                    float m = lineModel.slope;
                    ys = Float.POSITIVE_INFINITY;
                    if (lineModel.active && !lineModel.vertical) {
                        ys = m * x + s;
                    }
                }
                if (!Float.isInfinite(ys)) {
                    dya = Math.abs(y - ys);
                    linea = true;
                }
                float xs; { // s = m x + b = m _ + b
                    // x = (s - b) / m
                    float s = y;
                    // intercept
                    float b = lineModel.intercept;
                    xs = Float.POSITIVE_INFINITY;
                    if (lineModel.active) {
                        if (lineModel.vertical) {
                            // vertical
                            xs = b;
                        } else {
                            // general case
                            // slope
                            float m = lineModel.slope;
                            // A zero slope is a horizontal line, so only the vertical distance
                            // applies.
                            if (m != 0f) {
                                xs = (s - b) / m;
                            }
                            // m == 0 intersection at infinity
                        }
                    }
                }
                if (!Float.isInfinite(xs)) {
                    dxa = Math.abs(x - xs);
                    linea = true;
                }
                if (!linea) {
                    // No model
                    return false;
                }
                // Ties move horizontally, e.g. both distances 3 keep y and use xs.
                if (dya < dxa) {
                    float ye;
                    if (ys < 0) {
                        ye = 0;
                    } else if (ys >= h) {
                        ye = h - 1;
                    } else {
                        ye = ys;
                    }
                    clampedPoint.set(x, ye);
                } else {
                    float xe;
                    if (xs < 0) {
                        xe = 0;
                    } else if (xs >= w) {
                        xe = w - 1;
                    } else {
                        xe = xs;
                    }
                    clampedPoint.set(xe, y);
                }
            }
        } else {
            clampedPoint.set(x, y);
        }
        // mirror
        mirroredPoint.x = w / 2f * 2f - clampedPoint.x;
        mirroredPoint.y = h / 2f * 2f - clampedPoint.y;
        return true;
    }
}
