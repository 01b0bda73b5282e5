/*
 * Classifies the movement from startPoint to endPoint as no swipe or one of four directions. The
 * threshold is 5% of the view's shorter side. Only states 5, 6 and 7 are evaluated; any other
 * state returns 1.
 */
package app.ui.touch;

import android.graphics.Point;

public class SwipeDetector {

    public static final String TAG = "SwipeDetector";

    public final ViewSizeProvider viewSize;

    public SwipeDetector(ViewSizeProvider viewSize) {
        this.viewSize = viewSize;
    }

    public final Point startPoint = new Point();
    public final Point endPoint = new Point();

    /**
     * Starts at 1, so getSwipeDirection returns 1 until a caller sets state to 5, 6 or 7.
     */
    public int state = 1;

    // Returns 1 for no swipe, 2 for up, 3 for down, 4 for left and 5 for right.
    public int getSwipeDirection() {
        int dx = 0;
        int dy = 0;
        int direction = 1;

        switch (state) {
            case 5:
            case 6:
            case 7: {
                int w = viewSize.getWidth();
                int h = viewSize.getHeight();
                // For example, a 1080 by 1920 view gives a 54 px threshold; movement on either
                // axis reaching it counts as a swipe.
                float minThreshold = Math.min(w, h) * 5 / 100f;
                dx = endPoint.x - startPoint.x;
                dy = endPoint.y - startPoint.y;
                if (Math.abs(dx) >= minThreshold
                        || Math.abs(dy) >= minThreshold) {
                    // The larger axis wins, and a tie counts as horizontal, e.g. dx = -60, dy = 60
                    // gives 4 (left).
                    if (Math.abs(dx) >= Math.abs(dy)) {
                        if (dx < 0) {
                            direction = 4;
                        } else {
                            direction = 5;
                        }
                    } else if (dy < 0) {
                        direction = 2;
                    } else {
                        direction = 3;
                    }
                }
            }
        }
        return direction;
    }

}
