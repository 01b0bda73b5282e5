package app.gesture;

import android.accessibilityservice.GestureDescription;
import android.os.SystemClock;

public final class ScheduleGestureTask implements Runnable {
  public final AccessibilityGestureDispatcher dispatcher;

  public final GestureDescription gestureDescription;

  @Override
  public final void run() {
    ImmediateGestureTask task = new ImmediateGestureTask(dispatcher, gestureDescription);
    // Posted under dispatcher.token so it can be cancelled with other gesture work; the current
    // uptime makes it due at once.
    dispatcher.handler.postAtTime(task, dispatcher.handlerToken, SystemClock.uptimeMillis());
  }

  public ScheduleGestureTask(AccessibilityGestureDispatcher dispatcher,
      GestureDescription gestureDescription) {
    this.dispatcher = dispatcher;
    this.gestureDescription = gestureDescription;
  }
}
