package app.gesture;

import android.accessibilityservice.GestureDescription;
import android.os.SystemClock;

public final class ScheduleGestureTask implements Runnable {
  public final AccessibilityGestureDispatcher service;

  public final GestureDescription gestureDescription;

  @Override
  public final void run() {
    ImmediateGestureTask task = new ImmediateGestureTask(service, gestureDescription);
    // Posted under service.token so it can be cancelled with other gesture work; the current
    // uptime makes it due at once.
    service.handler.postAtTime(task, service.handlerToken, SystemClock.uptimeMillis());
  }

  public ScheduleGestureTask(AccessibilityGestureDispatcher service,
      GestureDescription gestureDescription) {
    this.service = service;
    this.gestureDescription = gestureDescription;
  }
}
