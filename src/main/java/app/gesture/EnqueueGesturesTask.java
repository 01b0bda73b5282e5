/*
 * Replaces the dispatcher's pending gestures with a copy of the given queue. It then posts a
 * ResumeTask under handlerToken due 100 ms later, which calls dispatchNext to start sending them.
 */
package app.gesture;

import android.os.SystemClock;

import java.util.ArrayDeque;
import java.util.Queue;

public final class EnqueueGesturesTask implements Runnable {
  public final AccessibilityGestureDispatcher dispatcher;

  public final Queue gestures;

  @Override
  public final void run() {
    // Copying means later changes to the caller's queue do not reach the dispatcher.
    dispatcher.pendingGestures = new ArrayDeque<>(gestures);
    ResumeTask task = new ResumeTask(dispatcher);
    dispatcher.handler.postAtTime(task, dispatcher.handlerToken, SystemClock.uptimeMillis() + 100L);
  }

  public EnqueueGesturesTask(AccessibilityGestureDispatcher dispatcher, Queue gestures) {
    this.dispatcher = dispatcher;
    this.gestures = gestures;
  }
}
