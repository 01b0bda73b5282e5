/*
 * Turns screen coordinates into accessibility GestureDescriptions. Taps and two-finger pinches
 * come back ready to dispatch, while scrolls and fast swipes come wrapped as one-entry
 * QueuedGesture queues. Every stroke starts at time 0, so only path and duration tell the kinds
 * apart. A scroll and a fast swipe over the same points differ only in speed: 500 ms against 100
 * ms.
 */
package app.gesture;

import android.accessibilityservice.GestureDescription;
import android.annotation.TargetApi;
import android.graphics.Path;
import android.os.Build;

import java.util.ArrayDeque;
import java.util.Queue;

import app.util.Helpers;

/**
 * Builds the strokes GesturePerformer dispatches; the annotation marks it as targeting API level 24.
 */
@TargetApi(Build.VERSION_CODES.N)
public class GestureCreator {

    /** A tap: one stroke of 1 ms at the point, like the taps of the double tap step. */
    public static final long CLICK_DURATION = 1L;
    /** A fling: short enough for the target to take it as a swipe. */
    public static final long FAST_SWIPE_DURATION = 100L;
    /** A scroll: slow enough for the content to follow the finger instead of flinging. */
    public static final long SCROLL_DURATION = 500L;
    /** Both fingers of a pinch move together over this time. */
    public static final long TWO_FINGER_SWIPE_DURATION = 400L;

    public GestureDescription createClick(float x, float y) {
        Path path = new Path();
        // With a moveTo and no lineTo the path stays on one point, which is what makes this 1 ms
        // stroke a tap rather than a drag.
        path.moveTo(x, y);
        return Helpers.buildGesture(new GestureDescription.StrokeDescription(path, 0L, CLICK_DURATION));
    }

    public GestureDescription createTwoFingerSwipe(float originX1, float originY1, float originX2, float originY2,
                                                   float destX1, float destY1, float destX2, float destY2) {
        Path finger1 = new Path();
        finger1.moveTo(originX1, originY1);
        finger1.lineTo(destX1, destY1);
        Path finger2 = new Path();
        finger2.moveTo(originX2, originY2);
        finger2.lineTo(destX2, destY2);
        // Both strokes start at 0 and last 400 ms, so the fingers move together. E.g. starting at
        // (500,500) and (600,600) and ending at (300,300) and (800,800) widens their gap from 100
        // to 500 on each axis.
        return new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(finger1, 0L, TWO_FINGER_SWIPE_DURATION))
                .addStroke(new GestureDescription.StrokeDescription(finger2, 0L, TWO_FINGER_SWIPE_DURATION))
                .build();
    }

    public Queue<QueuedGesture> createScroll(float x1, float y1, float x2, float y2) {
        return createLine(x1, y1, x2, y2, SCROLL_DURATION);
    }

    public Queue<QueuedGesture> createFastSwipe(float x1, float y1, float x2, float y2) {
        return createLine(x1, y1, x2, y2, FAST_SWIPE_DURATION);
    }

    /** One straight stroke from the first point to the second, as a one-entry queue for GestureDispatcher.submit. */
    private Queue<QueuedGesture> createLine(float x1, float y1, float x2, float y2, long duration) {
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        // Capacity 1 matches the single entry; returning a queue lets callers append delay-only
        // QueuedGesture steps before submitting it.
        ArrayDeque<QueuedGesture> gestures = new ArrayDeque<>(1);
        gestures.add(new QueuedGesture(Helpers.buildGesture(new GestureDescription.StrokeDescription(path, 0L, duration))));
        return gestures;
    }
}
