/*
 * Reports the full physical size of the default display, obtained through getRealSize, either as a
 * Rect anchored at the origin or as a new Point.
 */
package app.infrastructure;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.WindowManager;

public class DisplayMetricsHelper {
    public final Display display;

    public DisplayMetricsHelper(Context context) {
        this.display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
    }

    public void fillScreenBounds(Rect rect) {
        Point point = new Point();
        this.display.getRealSize(point);
        // The caller's Rect is overwritten in place, so one Rect can be reused across calls.
        rect.set(0, 0, point.x, point.y);
    }

    public Point getRealScreenSize() {
        Point point = new Point();
        this.display.getRealSize(point);
        return point;
    }
}
