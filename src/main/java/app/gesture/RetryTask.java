package app.gesture;

public final class RetryTask implements Runnable {
  public final AccessibilityGestureDispatcher dispatcher;

  @Override
  public final void run() {
    // Does the same as ResumeTask: calls dispatchNext on the dispatcher.
    dispatcher.dispatchNext();
  }

  public RetryTask(AccessibilityGestureDispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }
}
