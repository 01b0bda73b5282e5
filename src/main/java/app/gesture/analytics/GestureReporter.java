package app.gesture.analytics;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityWindowInfo;

import app.accessibility.gesture.ActionQueue;
import app.accessibility.gesture.ActionStep;
import app.accessibility.gesture.action.LongPressGesture;
import app.accessibility.gesture.action.PinchGesture;
import app.accessibility.gesture.action.PinchInGesture;
import app.accessibility.gesture.action.PinchOutGesture;
import app.accessibility.gesture.action.PointGesture;
import app.accessibility.gesture.action.ScrollDownCommand;
import app.accessibility.gesture.action.ScrollLeftCommand;
import app.accessibility.gesture.action.ScrollRightCommand;
import app.accessibility.gesture.action.ScrollUpCommand;
import app.accessibility.gesture.action.SwipeDownGesture;
import app.accessibility.gesture.action.DoubleTapGesture;
import app.accessibility.gesture.action.SwipeGesture;
import app.accessibility.gesture.action.SwipeLeftGesture;
import app.accessibility.gesture.action.SwipeRightGesture;
import app.accessibility.gesture.action.SwipeUpGesture;
import app.accessibility.gesture.action.TapGesture;
import app.accessibility.base.AccessibilitySupport;

/**
 * Forwards each finished queue step to the sink as a gesture name.
 */
public class GestureReporter implements ActionQueue.QueueListener {

    public final ActionQueue dispatcher;

    public final GestureSink sink;

    public final AccessibilitySupport accessibility;

    public GestureReporter(ActionQueue dispatcher, GestureSink sink, AccessibilitySupport accessibility) {
        this.dispatcher = dispatcher;
        this.sink = sink;
        this.accessibility = accessibility;
        // Registration comes after the fields are set, so a callback that arrives right away
        // already sees sink and accessibility.
        this.dispatcher.addListener(this);
    }

    // returns "keyboard" when the point lies inside the first input method window, else null
    public final String detectKeyboard(PointGesture gesture) {
        int x = gesture.xScreen;
        int y = gesture.yScreen;
        boolean inKeyboard = false;
        // Only the first input method window is checked. The loop stops there whether or not it
        // holds the point, and with no such window the result is null.
        for (AccessibilityWindowInfo window : accessibility.service.getWindows()) {
            if (AccessibilityWindowInfo.TYPE_INPUT_METHOD != window.getType()) {
                continue;
            }
            Rect box = new Rect();
            window.getBoundsInScreen(box);
            inKeyboard = box.contains(x, y);
            break;
        }
        return inKeyboard ? "keyboard" : null;
    }

    @Override
    public void onFinished(ActionStep result) {
        // The checks run in order and the first matching type wins, so a step matching several
        // types reports only the earliest branch. Types matching none are not reported at all.
        if (result instanceof TapGesture) {
            sink.reportGesture("tap", detectKeyboard((TapGesture) result));
        } else if (result instanceof LongPressGesture) {
            sink.reportGesture("long_press", detectKeyboard((LongPressGesture) result));
        } else if (result instanceof DoubleTapGesture) {
            sink.reportGesture("double_tap", detectKeyboard((DoubleTapGesture) result));
        } else if (result instanceof SwipeGesture) {
            sink.reportSimpleGesture("swipe");
        } else if (result instanceof PinchGesture) {
            sink.reportSimpleGesture("pinch");
        } else if (result instanceof SwipeUpGesture) {
            sink.reportSimpleGesture("swipe_down");
        } else if (result instanceof SwipeRightGesture) {
            sink.reportSimpleGesture("swipe_left");
        } else if (result instanceof SwipeLeftGesture) {
            sink.reportSimpleGesture("swipe_right");
        } else if (result instanceof SwipeDownGesture) {
            sink.reportSimpleGesture("swipe_up");
        } else if (result instanceof ScrollRightCommand) {
            sink.reportSimpleGesture("scroll_right");
        } else if (result instanceof ScrollLeftCommand) {
            sink.reportSimpleGesture("scroll_left");
        } else if (result instanceof ScrollDownCommand) {
            sink.reportSimpleGesture("scroll_down");
        } else if (result instanceof ScrollUpCommand) {
            sink.reportSimpleGesture("scroll_up");
        } else if (result instanceof PinchOutGesture) {
            sink.reportSimpleGesture("zoom_in");
        } else if (result instanceof PinchInGesture) {
            sink.reportSimpleGesture("zoom_out");
        }
    }

    /**
     * Cancelled steps are not reported; only finished ones are.
     */
    @Override
    public void onCancelled(ActionStep result) {
    }
}
