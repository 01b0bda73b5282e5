/*
 * A point action that, when performed, builds a tap, a pause entry and a second tap at one screen
 * position, and submits all three as a single batch to the performer's gestureExecutor. The stored
 * coordinates go through the performer's sanitizeX and sanitizeY only at perform time, not when
 * the gesture is created.
 */
package app.accessibility.gesture.action;

import android.accessibilityservice.GestureDescription;
import android.graphics.Path;
import android.os.Build;

import java.util.ArrayDeque;
import java.util.Objects;

import app.util.Helpers;
import app.gesture.QueuedGesture;
import app.accessibility.gesture.GesturePerformer;

public class DoubleTapGesture extends PointGesture {

    public DoubleTapGesture(int xScreen, int yScreen) {
        super(xScreen, yScreen);
    }

    @Override
    public void perform(GesturePerformer controller) {
        // This check runs before the API check, so a null performer throws even on versions where
        // nothing else happens.
        Objects.requireNonNull(controller);
        // Below API 24 this step does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            float x = controller.sanitizeX(xScreen);
            float y = controller.sanitizeY(yScreen);
            Path path = new Path();
            path.moveTo(x, y);
            // Two short strokes at the same point separated by a 100 ms pause
            ArrayDeque<QueuedGesture> steps = new ArrayDeque<>(3);
            // Each stroke lasts 1 ms at the same point, so the pair acts as two taps.
            GestureDescription.StrokeDescription firstStroke = new GestureDescription.StrokeDescription(path,
                    0L, 1L);
            steps.add(new QueuedGesture(Helpers.buildGesture(firstStroke)));
            steps.add(new QueuedGesture(100));
            // Its start time of 0 counts from the start of its own GestureDescription, because
            // each stroke is built into a separate gesture.
            GestureDescription.StrokeDescription secondStroke = new GestureDescription.StrokeDescription(path, 0L, 1L);
            steps.add(new QueuedGesture(Helpers.buildGesture(secondStroke)));
            // All three entries go to the executor together, in insertion order.
            controller.gestureExecutor.submit(steps);
        }
    }
}
