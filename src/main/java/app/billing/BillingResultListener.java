package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/**
 * Listens for billing results
 */
public final class BillingResultListener implements AcknowledgePurchaseResponseListener {
  public final GoogleBilling owner;

  @Override
  public final void onAcknowledgePurchaseResponse(BillingResult it) {
    // The check runs later on the owner's handler, not on the callback thread.
    owner.handler.post(new AcknowledgeResultTask(it, owner));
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
