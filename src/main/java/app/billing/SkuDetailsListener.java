package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Listener for products update callbacks
 */
public final class SkuDetailsListener implements SkuDetailsResponseListener {
  public final GoogleBilling owner;

  public final List list;

  @Override
  public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> products) {
    // The list update in ProductsUpdateTask runs on owner.handler's thread, not on the callback's
    // thread.
    owner.handler.post(new ProductsUpdateTask(billingResult, list, products, owner));
  }

  /**
   * Create a new instance
   *
   * @param owner the {@link GoogleBilling} instance
   * @param list  target list of products
   */
  public SkuDetailsListener(GoogleBilling owner, List list) {
    this.owner = owner;
    this.list = list;
  }
}
