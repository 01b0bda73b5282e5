package app.gesture;

import android.accessibilityservice.GestureDescription;

/**
 * Dispatches the gesture directly when run; ScheduleGestureTask posts it under the service token.
 */
public final class ImmediateGestureTask implements Runnable {
  public final AccessibilityGestureDispatcher service;

  public final GestureDescription gestureDescription;

  @Override
  public final void run() {
    service.dispatch(gestureDescription);
  }

  public ImmediateGestureTask(AccessibilityGestureDispatcher service,
      GestureDescription gestureDescription) {
    this.service = service;
    this.gestureDescription = gestureDescription;
  }
}
