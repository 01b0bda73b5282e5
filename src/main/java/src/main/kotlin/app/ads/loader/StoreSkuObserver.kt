package app.ads.loader

import app.remoteconfig.core.StoreSkus

// Stores the loaded SKUs and hands them to the callback.
internal class StoreSkuObserver internal constructor(private val owner: LicenseManager, private val callback: (StoreSkus) -> Unit) : g.a.k.a<StoreSkus>() {
    /**
     * The SKUs are cached on the owner before the callback, so the callback already sees
     * skuDetails set.
     */
    override fun g(t: StoreSkus) {
        owner.skuDetails = t
        callback.invoke(t)
    }

    override fun a() {}
    override fun c(e: Throwable) {}
}
