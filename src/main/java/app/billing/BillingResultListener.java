package app.billing;

import e.a.a.a.g_2;

/**
 * Listens for billing results
 */
public final class BillingResultListener {
  public final GoogleBilling owner;

  public final void onBillingResult(g_2 it) {
    // The check runs later on the owner's handler, not on the callback thread.
    owner.handler.post(new ConnectionCheckTask(it, owner));
  }

  /**
   * Create a new instance
   *
   * @param owner target {@link GoogleBilling} instance
   */
  public BillingResultListener(GoogleBilling owner) {
    this.owner = owner;
  }
}
