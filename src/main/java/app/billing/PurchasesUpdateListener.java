/*
 * Receives purchase updates from the Play Billing Library and hands their handling to
 * GoogleBilling's handler. The billing result, the client and the purchase list are wrapped in a
 * PurchasesUpdateTask.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Hands the billing flow's purchase updates to the client
 */
public final class PurchasesUpdateListener implements PurchasesUpdatedListener {
    /**
     * The underlying client
     */
    public final GoogleBilling client;

    /**
     * Create a new instance
     *
     * @param owner the client
     */
    public PurchasesUpdateListener(GoogleBilling owner) {
        // Stores the reference only; no connection or setup happens here.
        this.client = owner;
    }

    /**
     * The list is passed on as received, so a null list reaches the task unchanged. The callback
     * returns as soon as the task is posted.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Handled on the client's handler, like the other billing callbacks.
        client.handler.post(new PurchasesUpdateTask(billingResult, client, purchases));
    }
}
