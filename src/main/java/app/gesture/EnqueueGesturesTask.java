package app.gesture;

import android.os.SystemClock;

import java.util.ArrayDeque;
import java.util.Queue;

public final class EnqueueGesturesTask implements Runnable {
  public final AccessibilityGestureDispatcher service;

  public final Queue gestures;

  @Override
  public final void run() {
    // Copies the given queue, so later changes to the caller's queue do not affect
    // pendingGestures.
    service.pendingGestures = new ArrayDeque<>(gestures);
    ResumeTask task = new ResumeTask(service);
    // Resumes 100 ms later, under the same token as other gesture posts.
    service.handler.postAtTime(task, service.handlerToken, SystemClock.uptimeMillis() + 100L);
  }

  public EnqueueGesturesTask(AccessibilityGestureDispatcher service, Queue gestures) {
    this.service = service;
    this.gestures = gestures;
  }
}
