package app.gesture;

public final class ResumeTask implements Runnable {
  public final AccessibilityGestureDispatcher service;

  @Override
  public final void run() {
    // Posted by EnqueueGesturesTask to continue with dispatchNext.
    service.dispatchNext();
  }

  public ResumeTask(AccessibilityGestureDispatcher service) {
    this.service = service;
  }
}
