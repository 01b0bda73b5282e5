package app.billing

import app.remoteconfig.core.StoreSkus

class PurchaseSubscriber(
        private val state: GoogleBilling,
        private val callback: (StoreSkus) -> Unit
): g.a.k.a<StoreSkus>() {
    // store SKUs: keep them and pass them to the callback
    override fun g(value: StoreSkus) {
        state.storeSkus = value
        callback(value)
    }

    /**
     * Completion and errors are ignored, so storeSkus keeps its last value.
     */
    override fun a() {
    }

    override fun c(e: Throwable) {
    }
}
