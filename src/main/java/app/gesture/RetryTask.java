package app.gesture;

public final class RetryTask implements Runnable {
  public final AccessibilityGestureDispatcher service;

  @Override
  public final void run() {
    // Does the same as ResumeTask: calls dispatchNext on the service.
    service.dispatchNext();
  }

  public RetryTask(AccessibilityGestureDispatcher service) {
    this.service = service;
  }
}
