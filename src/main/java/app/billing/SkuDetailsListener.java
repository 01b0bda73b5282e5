package app.billing;

import e.a.a.a.g_2;

import java.util.List;

/**
 * Listener for products update callbacks
 */
public final class SkuDetailsListener {
  public final GoogleBilling owner;

  public final List list;

  public final void onSkuDetails(g_2 billingResult, List products) {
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
