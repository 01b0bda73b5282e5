/*
 * Runnable that calls the dispatcher's dispatchNext; EnqueueGesturesTask posts it to start the
 * pending gestures.
 */
package app.gesture;

public final class ResumeTask implements Runnable {
  public final AccessibilityGestureDispatcher dispatcher;

  @Override
  public final void run() {
    dispatcher.dispatchNext();
  }

  public ResumeTask(AccessibilityGestureDispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }
}
