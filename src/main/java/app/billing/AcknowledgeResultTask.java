/*
 * A Runnable holding one BillingResult and its GoogleBilling, so the result can be checked later
 * on whatever thread runs it.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;

public final class AcknowledgeResultTask implements Runnable {
  public final BillingResult billingResult;

  public final GoogleBilling owner;

  @Override
  public final void run() {
    // Purchases are queried only for response code 0; every other result is ignored.
    if (billingResult.getResponseCode() == 0) {
      owner.queryAllPurchases();
    }
  }

  public AcknowledgeResultTask(BillingResult billingResult, GoogleBilling owner) {
    this.billingResult = billingResult;
    this.owner = owner;
  }
}
