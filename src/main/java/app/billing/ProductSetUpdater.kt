/*
 * Advances GoogleBilling's product loading one step per call: it requests one-time SKU details if
 * missing, otherwise subscription details, and once both are present publishes a ProductSet and
 * queries purchases.
 */
package app.billing

import app.products.ProductSet
import app.remoteconfig.core.StoreSkus
import com.android.billingclient.api.BillingClient

/**
 * Обсервер. Обновление состояния не через BehaviorSubject.
 */
class ProductSetUpdater(private val owner: GoogleBilling) : (StoreSkus) -> Unit {
    override fun invoke(arg: StoreSkus) {
        when {
            // One-time details are requested first; an empty lifetime list skips straight to the
            // subscription checks.
            owner.inAppDetails.isEmpty() && arg.purchasable.lifetime.isNotEmpty() -> {
                GoogleBilling.queryProductDetails(owner, arg.purchasable, BillingClient.SkuType.INAPP, owner.inAppDetails)
            }
            // Publishes only once subscription details are loaded or no subscriptions are
            // configured.
            owner.subsDetails.isNotEmpty() || arg.purchasable.subscriptions.isEmpty() -> {
                val inStock = owner.getAvailableProducts()
                val owned = owner.getOwnedProducts()
                // Owned products split by period: 1-month versus 12-month; any other period is
                // dropped.
                val monthSubsOwned =
                    owned.filterTo(ArrayList(), { it.recurrenceMonths == 1 })
                val yearSubsOwned =
                    owned.filterTo(ArrayList(), { it.recurrenceMonths == 12 })
                val catalog = ProductSet(inStock, monthSubsOwned, yearSubsOwned)
                owner.productSetSubject.onNext(catalog)
                owner.queryAllPurchases()
            }
            else -> GoogleBilling.queryProductDetails(owner, arg.purchasable, BillingClient.SkuType.SUBS, owner.subsDetails)
        }

    }
}
