/*
 * If the owner's billing client is not ready, cancels any queued syncTask and runs it at once on
 * the calling thread; otherwise does nothing.
 */
package app.billing;

import android.util.Log;

public final class ReconnectTask implements Runnable {
  public final GoogleBilling owner;

  @Override
  public final void run() {
    if (!owner.billingClient.isReady()) {
      Log.i("billing: GoogleBilling", "billing client not ready: reconnecting");
      owner.handler.removeCallbacks(owner.syncTask);
      owner.syncTask.run();
    }
  }

  public ReconnectTask(GoogleBilling owner) {
    this.owner = owner;
  }
}
