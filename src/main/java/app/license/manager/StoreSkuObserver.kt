package app.license.manager

import app.remoteconfig.core.StoreSkus
import io.reactivex.observers.DisposableObserver

// Stores the loaded SKUs and hands them to the callback.
internal class StoreSkuObserver internal constructor(private val owner: LicenseManager, private val callback: (StoreSkus) -> Unit) : DisposableObserver<StoreSkus>() {
    /**
     * The SKUs are cached on the owner before the callback, so the callback already sees
     * skuDetails set.
     */
    override fun onNext(t: StoreSkus) {
        owner.skuDetails = t
        callback.invoke(t)
    }

    override fun onComplete() {}
    override fun onError(e: Throwable) {}
}
