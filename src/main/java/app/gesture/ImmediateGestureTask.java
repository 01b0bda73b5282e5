package app.gesture;

import android.accessibilityservice.GestureDescription;

/**
 * Dispatches the gesture directly when run; ScheduleGestureTask posts it under the dispatcher token.
 */
public final class ImmediateGestureTask implements Runnable {
  public final AccessibilityGestureDispatcher dispatcher;

  public final GestureDescription gestureDescription;

  @Override
  public final void run() {
    dispatcher.dispatch(gestureDescription);
  }

  public ImmediateGestureTask(AccessibilityGestureDispatcher dispatcher,
      GestureDescription gestureDescription) {
    this.dispatcher = dispatcher;
    this.gestureDescription = gestureDescription;
  }
}
