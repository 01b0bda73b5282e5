package app.accessibility.gesture.action;

import android.accessibilityservice.GestureDescription;
import android.graphics.Path;
import android.os.Build;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;

import app.accessibility.gesture.ClickDispatchTask;
import app.accessibility.gesture.GesturePerformer;

public class LongPressGesture extends PointGesture {

    public LongPressGesture(int xScreen, int yScreen) {
        super(xScreen, yScreen);
    }

    @Override
    public void perform(GesturePerformer controller) {
        // API 24 and up dispatches a real stroke; older versions fall back to a node long-click
        // action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            float x = controller.sanitizeX(xScreen);
            float y = controller.sanitizeY(yScreen);
            Path path = new Path();
            path.moveTo(x, y);
            // Holds for twice the system long-press timeout; a 500 ms timeout gives a 1000 ms
            // stroke.
            GestureDescription.StrokeDescription stroke = new GestureDescription.StrokeDescription(path, 0L,
                    ViewConfiguration.getLongPressTimeout() * 2);
            GestureDescription.Builder builder = new GestureDescription.Builder();
            builder.addStroke(stroke);
            GestureDescription gesture = builder.build();
            controller.gestureExecutor.submitGesture(gesture);
        } else {
            // On this path the sanitized coordinates stay ints for the node search instead of
            // floats for a path.
            int x = controller.sanitizeX(xScreen);
            int y = controller.sanitizeY(yScreen);
            controller.overlayRemoverProvider.post(new ClickDispatchTask(controller, x, y, AccessibilityNodeInfo.ACTION_LONG_CLICK));
        }
    }
}
