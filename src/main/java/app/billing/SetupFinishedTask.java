package app.billing;

import android.util.Log;

import app.util.Helpers;

import e.a.a.a.c_2;
import e.a.a.a.g_2;
import e.a.a.a.m;

public final class SetupFinishedTask implements Runnable {
  public final g_2 billingResult;

  public final GoogleBilling owner;

  @Override
  public final void run() {
    int responseCode = billingResult.a_4;
    String message = Helpers.builder("onBillingSetupFinished: ").append(billingResult.b).toString();
    Log.d("billing: GoogleBilling", message);
    // transient errors get a soft retry, unrecoverable ones end the connection
    boolean retry = true;
    boolean fatal = false;
    // Codes -3, -1 and 2 keep retry set and reach the delayed retry. -2, 3, 5 and 6 shut down, as
    // does missing subscription support. Other codes are reported once and stop.
    switch (responseCode) {
      case -3:
      case -1:
      case 2:
        break;
      case -2:
        owner.errorHandler.report(new UnsupportedOperationException(message));
        fatal = true;
        retry = false;
        break;
      case 0: {
        // The cast requires billingClient to be a c_2; any other type throws ClassCastException
        // here.
        c_2 client = (c_2) owner.billingClient;
        g_2 featureResult;
        if (!client.a()) {
          featureResult = m.k;
        } else if (client.h) {
          featureResult = m.j;
        } else {
          featureResult = m.m;
        }
        boolean subscriptionsSupported;
        // Any nonzero feature result counts as no subscription support, and the reason is logged.
        if (featureResult.a_4 != 0) {
          Log.w("billing: GoogleBilling",
              Helpers.builder("areSubscriptionsSupported():").append(featureResult.b).toString());
          subscriptionsSupported = false;
        } else {
          subscriptionsSupported = true;
        }
        // Success never schedules a retry, whether or not subscriptions are supported.
        retry = false;
        if (subscriptionsSupported) {
          owner.handler.post(owner.syncTask);
        } else {
          owner.errorHandler.report(new UnsupportedOperationException(message));
          fatal = true;
        }
        break;
      }
      case 1:
      case 4:
      case 7:
      case 8:
        Log.e("billing: GoogleBilling", message);
        owner.errorHandler.report(new IllegalArgumentException(message));
        retry = false;
        break;
      case 3:
      case 5:
      case 6:
        owner.errorHandler.report(new IllegalStateException(message));
        fatal = true;
        retry = false;
        break;
      default:
        Log.e("billing: GoogleBilling", message);
        owner.errorHandler.report(new IllegalArgumentException(message));
        retry = false;
        break;
    }
    // Shutdown takes precedence, so a fatal result never also schedules a retry.
    if (fatal) {
      owner.shutdown();
    } else if (retry) {
      Log.i("billing: GoogleBilling", "soft retry in (ms): 10000");
      GoogleBilling.scheduleRetry(owner);
    }
  }

  public SetupFinishedTask(g_2 billingResult, GoogleBilling owner) {
    this.billingResult = billingResult;
    this.owner = owner;
  }
}
