package app.input.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

public class ViewUtils {

    /**
     * Finds a {@link View} instance that should receive a touch event. Leaf views without an id
     * are not returned, as the user cannot interact with them anyway.
     * @param screenX  The screen X coordinate of the touch event.
     * @param screenY  The screen Y coordinate of the touch event.
     * @param parent  The parent {@link View} from which to traverse the hierarchy when searching.
     * @return  The first visible leaf {@link View} at the specified touch location having
     *          non-default {@code id} attribute, or {@code null} if no such view was found.
     */
    public static View findViewAt(int screenX, int screenY, View parent) {
        // Invisible or gone views are skipped together with all their children.
        if (parent.getVisibility() != View.VISIBLE)
            return null;
        if (!isPointInside(screenX, screenY, parent))
            return null;
        // A ViewGroup itself is never returned, even when it has an id; only leaves can match.
        if (!(parent instanceof ViewGroup))  // Peels off the recursion.
            return parent.getId() != View.NO_ID ? parent : null;
        ViewGroup container = (ViewGroup)parent;
        // Children are tried in index order and the first match wins.
        for (int childIndex = 0, childCount = container.getChildCount();
                 childIndex < childCount;
                 childIndex++)
            {
                View view = findViewAt(screenX, screenY, container.getChildAt(childIndex));
                if (null != view)
                    return view;
            }
        return null;  // Not found on a particular level of recursion.
    }

    /**
     * Loads a resource and returns a new bitmap of exactly the given size, or null.
     */
    public static Bitmap loadScaledBitmap(Context context, int resourceId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        // Any drawable other than a BitmapDrawable, such as a vector or shape drawable, gives
        // null.
        if (!(drawable instanceof BitmapDrawable))
            return null;  // Should always be fine considering the resource refers to a bitmap image.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        // Filtering is on; the aspect ratio is not kept.
        return Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true);
    }

    /**
     * Determines whether the specified point is within bounds of the given {@link View}.
     * @param x  The screen X ordinate of the point to test.
     * @param y  The screen Y ordinate of the point to test.
     * @param view  The {@link View} to test.
     * @return  {@code true} iff the specified point is with bounds of the screen area covered by
     *          the {@link View}.
     */
    public static boolean isPointInside(final int x, final int y, final View view) {
        if (null == view)
            return false;
        int[] location = {0, 0};
        view.getLocationOnScreen(location);
        // Both edges are inclusive: a view at x 100 with width 50 accepts x from 100 to 150.
        return location[0] <= x && location[1] <= y
            && location[0] + view.getWidth() * 1.0f >= x
            && location[1] + view.getHeight() * 1.0f >= y;
    }

    /**
     * Subtracts the view's on-screen top-left, e.g. screen (300, 500) with the view at (100, 200)
     * gives (200, 300).
     */
    public static void toViewLocalF(
            float screenX, float screenY, PointF viewLocal, final View view)
    {
        int[] topLeft = new int[] {0, 0};
        view.getLocationOnScreen(topLeft);
        viewLocal.x = screenX - topLeft[0];
        viewLocal.y = screenY - topLeft[1];
    }

    public static void toViewLocal(int screenX, int screenY, Point viewLocal, final View view) {
        int[] topLeft = new int[] {0,0};
        view.getLocationOnScreen(topLeft);
        viewLocal.x = screenX - topLeft[0];
        viewLocal.y = screenY - topLeft[1];
    }

    /**
     * Same conversion, reading the screen position from a Point and writing into viewCell.
     */
    public static void toViewLocalPoints(Point screenXY, Point viewCell, View view) {
        int[] topLeft = {0,0};
        view.getLocationOnScreen(topLeft);
        viewCell.x = screenXY.x - topLeft[0];
        viewCell.y = screenXY.y - topLeft[1];
    }

    /**
     * Converts a position in screen coordinates to the local coordinate space of a {@link View}.
     * @param screenXY  The position to convert, immutable.
     * @param viewCell  Outputs the converted location in the view's coordinates.
     * @param view  The {@link View} whose coordinate space to convert to.
     */
    public static void toViewLocalPointF(Point screenXY, PointF viewCell, View view) {
        int[] topLeft = {0,0};
        view.getLocationOnScreen(topLeft);
        viewCell.x = screenXY.x - topLeft[0];
        viewCell.y = screenXY.y - topLeft[1];
    }

    /**
     * Float input keeps sub-pixel precision; only the view origin is whole pixels.
     */
    public static void toViewLocalPointFs(PointF screenXY, PointF viewCell, View view) {
        int[] topLeft = {0,0};
        view.getLocationOnScreen(topLeft);
        viewCell.x = screenXY.x - topLeft[0];
        viewCell.y = screenXY.y - topLeft[1];
    }
}
