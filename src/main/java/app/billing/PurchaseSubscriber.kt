package app.billing

import app.remoteconfig.core.StoreSkus
import io.reactivex.observers.DisposableObserver

class PurchaseSubscriber(
        private val state: GoogleBilling,
        private val callback: (StoreSkus) -> Unit
): DisposableObserver<StoreSkus>() {
    // store SKUs: keep them and pass them to the callback
    override fun onNext(value: StoreSkus) {
        state.storeSkus = value
        callback(value)
    }

    /**
     * Completion and errors are ignored, so storeSkus keeps its last value.
     */
    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
    }
}
