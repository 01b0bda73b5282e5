/*
 * Runs on the owner's handler with the result of a product-details query. On response 0 it refills
 * the shared product list in place and posts the owner's syncTask. Any other code logs the debug
 * message and picks a recovery by code.
 */
package app.billing;

import android.util.Log;

import app.util.Helpers;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class ProductsUpdateTask implements Runnable {
  public final BillingResult billingResult;

  public final List list;

  public final List products;

  public final GoogleBilling owner;

  @Override
  public final void run() {
    int responseCode = billingResult.getResponseCode();
    if (responseCode == 0) {
      // The list is cleared and refilled, not replaced, so every holder of this list sees the new
      // products.
      list.clear();
      list.addAll(products);
      if (!products.isEmpty()) {
        Log.v("billing: GoogleBilling", "product: " + products);
      }
      owner.handler.post(owner.syncTask);
    } else {
      String message = Helpers.newBuilderWith("querySkuDetailsAsync: ").append(billingResult.getDebugMessage()).toString();
      Log.e("billing: GoogleBilling", message);
      // Codes -3, -1 and 2 report and queue syncTask 10000 ms later, removing any pending copy
      // first so only one waits. Codes -2, 3 and 6 report and reset the connection. Codes 1, 4, 7
      // and 8 only report. Code 5 throws on the handler thread, and unlisted codes are only
      // logged.
      switch (responseCode) {
        case -3:
        case -1:
        case 2:
          owner.crashLogger.onError(new IllegalArgumentException(message));
          owner.handler.removeCallbacks(owner.syncTask);
          owner.handler.postDelayed(owner.syncTask, 10000L);
          break;
        case -2:
        case 3:
        case 6:
          owner.crashLogger.onError(new IllegalArgumentException(message));
          owner.resetConnection();
          break;
        case 1:
        case 4:
        case 7:
        case 8:
          owner.crashLogger.onError(new IllegalArgumentException(message));
          break;
        case 5:
          throw new IllegalStateException();
        default:
          break;
      }
    }
  }

  public ProductsUpdateTask(BillingResult billingResult, List list, List products, GoogleBilling owner) {
    this.billingResult = billingResult;
    this.list = list;
    this.products = products;
    this.owner = owner;
  }
}
