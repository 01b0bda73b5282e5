package app.billing;

import e.a.a.a.g_2;

public final class ConnectionCheckTask implements Runnable {
  public final g_2 billingResult;

  public final GoogleBilling owner;

  @Override
  public final void run() {
    // Purchases are queried only for response code 0; every other result is ignored.
    if (billingResult.a_4 == 0) {
      owner.queryPurchases();
    }
  }

  public ConnectionCheckTask(g_2 billingResult, GoogleBilling owner) {
    this.billingResult = billingResult;
    this.owner = owner;
  }
}
