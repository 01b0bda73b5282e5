/*
 * Runnable that passes its stored GestureDescription to the dispatcher's dispatch when run. This
 * lets one gesture be posted to a Handler and sent later.
 */
package app.gesture;

import android.accessibilityservice.GestureDescription;

public final class DispatchGestureTask implements Runnable {
  public final AccessibilityGestureDispatcher dispatcher;

  public final GestureDescription gestureDescription;

  @Override
  public final void run() {
    dispatcher.dispatch(gestureDescription);
  }

  public DispatchGestureTask(AccessibilityGestureDispatcher dispatcher,
      GestureDescription gestureDescription) {
    this.dispatcher = dispatcher;
    this.gestureDescription = gestureDescription;
  }
}
