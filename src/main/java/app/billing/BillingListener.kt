/*
 * Forwards billing-client connection callbacks onto the GoogleBilling handler: finished setup
 * posts SetupFinishedTask with the result, and a lost connection is logged and posts
 * ReconnectTask.
 */
package app.billing

import android.util.Log
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class BillingListener(private val state: GoogleBilling): BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        state.handler.post(SetupFinishedTask(billingResult, state))
    }

    override fun onBillingServiceDisconnected() {
        Log.w("billing: GoogleBilling", "onBillingServiceDisconnected")
        state.handler.post(ReconnectTask(state))
    }
}
