package app.gesture;

import android.accessibilityservice.GestureDescription;

/**
 * Wraps one gesture dispatch as a Runnable so it can be posted to a handler.
 */
public final class DispatchGestureTask implements Runnable {
  public final AccessibilityGestureDispatcher service;

  public final GestureDescription gestureDescription;

  @Override
  public final void run() {
    service.dispatch(gestureDescription);
  }

  public DispatchGestureTask(AccessibilityGestureDispatcher service,
      GestureDescription gestureDescription) {
    this.service = service;
    this.gestureDescription = gestureDescription;
  }
}
