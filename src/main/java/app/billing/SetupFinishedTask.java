/*
 * Handles the billing setup result on the owner's handler. The switch sets two flags from the
 * response code: fatal leads to resetConnection, and retry, when not fatal, leads to
 * GoogleBilling.scheduleRetry. With neither flag set, the connection is left as is after logging
 * and reporting. A 0 result is accepted only when subscriptions are also supported, and then
 * syncTask is posted.
 */
package app.billing;

import android.util.Log;

import app.util.Helpers;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

public final class SetupFinishedTask implements Runnable {
  public final BillingResult billingResult;

  public final GoogleBilling owner;

  @Override
  public final void run() {
    int responseCode = billingResult.getResponseCode();
    String message = Helpers.newBuilderWith("onBillingSetupFinished: ").append(billingResult.getDebugMessage()).toString();
    Log.d("billing: GoogleBilling", message);
    // transient errors get a soft retry, unrecoverable ones end the connection
    boolean retry = true;
    // Fatal is checked first at the end. For example, -2 sets fatal and clears retry, so only
    // resetConnection runs.
    boolean fatal = false;
    switch (responseCode) {
      // These codes keep the defaults (retry true, fatal false) and report nothing, which ends in
      // a soft retry.
      case -3:
      case -1:
      case 2:
        break;
      case -2:
        owner.crashLogger.onError(new UnsupportedOperationException(message));
        fatal = true;
        retry = false;
        break;
      case 0: {
        // A 0 setup result is not enough on its own: any non-0 code for the subscriptions feature
        // counts as unsupported.
        BillingResult featureResult = owner.billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        boolean subscriptionsSupported;
        if (featureResult.getResponseCode() != 0) {
          Log.w("billing: GoogleBilling",
              Helpers.newBuilderWith("areSubscriptionsSupported():").append(featureResult.getDebugMessage()).toString());
          subscriptionsSupported = false;
        } else {
          subscriptionsSupported = true;
        }
        // Retry is cleared in both outcomes, so a setup without subscription support resets
        // instead of retrying.
        retry = false;
        if (subscriptionsSupported) {
          owner.handler.post(owner.syncTask);
        } else {
          owner.crashLogger.onError(new UnsupportedOperationException(message));
          fatal = true;
        }
        break;
      }
      // These codes, like any unlisted one below, are reported but neither retry nor reset, so the
      // client is left idle.
      case 1:
      case 4:
      case 7:
      case 8:
        Log.e("billing: GoogleBilling", message);
        owner.crashLogger.onError(new IllegalArgumentException(message));
        retry = false;
        break;
      case 3:
      case 5:
      case 6:
        owner.crashLogger.onError(new IllegalStateException(message));
        fatal = true;
        retry = false;
        break;
      default:
        Log.e("billing: GoogleBilling", message);
        owner.crashLogger.onError(new IllegalArgumentException(message));
        retry = false;
        break;
    }
    if (fatal) {
      owner.resetConnection();
    } else if (retry) {
      Log.i("billing: GoogleBilling", "soft retry in (ms): 10000");
      GoogleBilling.scheduleRetry(owner);
    }
  }

  public SetupFinishedTask(BillingResult billingResult, GoogleBilling owner) {
    this.billingResult = billingResult;
    this.owner = owner;
  }
}
