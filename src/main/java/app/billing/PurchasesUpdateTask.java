package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingResult;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Updates the state of the client after purchase
 */
public final class PurchasesUpdateTask implements Runnable {
  public final BillingResult billingResult;

  public final GoogleBilling owner;

  public final List purchases;

  @Override
  public final void run() {
    int responseCode = billingResult.getResponseCode();
    // Only code 0 delivers purchases; 1 calls cancelListener, 6 calls errorListener, and any other
    // code is only logged.
    if (responseCode != 0) {
      if (responseCode != 1) {
        if (responseCode != 6) {
          Log.w("billing: GoogleBilling", billingResult.getDebugMessage());
        } else {
          Function0<Unit> errorListener = owner.errorListener;
          // Both listeners are optional; when a listener is null, the result is dropped without
          // notice.
          if (errorListener != null) {
            errorListener.invoke();
          }
        }
      } else {
        Function0<Unit> cancelListener = owner.cancelListener;
        if (cancelListener != null) {
          cancelListener.invoke();
        }
      }
    } else {
      owner.onPurchases(purchases);
    }
  }

  /**
   * Create a new instance
   *
   * @param billingResult the result of the purchase
   * @param owner         the {@link GoogleBilling} instance
   * @param purchases     the purchases
   */
  public PurchasesUpdateTask(BillingResult billingResult, GoogleBilling owner, List purchases) {
    this.billingResult = billingResult;
    this.owner = owner;
    this.purchases = purchases;
  }
}
