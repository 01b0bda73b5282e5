package app.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.infrastructure.ErrorHandler
import app.license.factory.StoreSkusUseCase
import app.products.Product
import app.products.ProductSet
import app.products.Purchase2
import app.remoteconfig.core.BaseDisposableUseCase
import app.remoteconfig.core.Skus
import app.remoteconfig.core.StoreSkus
import app.util.toProduct
import app.util.verifyPurchase
import billing.repository.LicenseRepository
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.util.ArrayList
import java.util.Date

/**
 * Связь с play market. Реализует паттерн репозиторий
 *
 * поле {@link productSetSubject} обеспечивает оповещение о обновлении состояния.
 */
class GoogleBilling(
    private val context: Context,
    private val publicKey: ProductNameSource,
    private val getStoreSKUs: StoreSkusUseCase,
    @JvmField val crashLogger: ErrorHandler
) : LicenseRepository {
    var onPurchasesProcessed: (() -> Unit)? = null
    var onReconnect: (() -> Unit)? = null
    // Run by PurchasesUpdateTask when the billing flow ends cancelled (1) or with an error (6).
    @JvmField var cancelListener: (() -> Unit)? = null
    @JvmField var errorListener: (() -> Unit)? = null

    var storeSkus: StoreSkus? = null

    // Updated in [queryProductDetails].
    val inAppDetails: MutableList<SkuDetails> = mutableListOf()
    val subsDetails: MutableList<SkuDetails> = mutableListOf()

    // Updated in [processPurchases].
    @JvmField val purchases: MutableList<Purchase> = mutableListOf()

    /**
     * Retries are posted to the main looper, so syncTask always runs on the main thread no
     * matter which thread scheduled it.
     */
    @JvmField val handler: Handler = Handler(Looper.getMainLooper())

    // Emits the product set once the SKU details are loaded.
    val productSetSubject: PublishSubject<ProductSet> = PublishSubject.create()

    private val purchasesSubject: BehaviorSubject<List<Purchase2>> = BehaviorSubject.create()

    /**
     * This must be initialized before the init block, because syncTask reads billingClient on
     * its first run.
     */
    @JvmField var billingClient: BillingClient = createBillingClient()

    // Загружает продукты, если клиент готов, иначе подключается к сервису.
    @JvmField val syncTask: Runnable = object : Runnable {
        override fun run() {
            when {
                billingClient.isReady -> {
                    val updater = ProductSetUpdater(this@GoogleBilling)
                    // Store SKUs are fetched only while none are cached; otherwise the cached set
                    // goes straight to the updater.
                    if (null == storeSkus) {
                        getStoreSKUs.execute(PurchaseSubscriber(this@GoogleBilling, updater), BaseDisposableUseCase)
                    } else storeSkus?.let(updater)
                }
                else -> startConnection(this@GoogleBilling)
            }
        }
    }

    /**
     * This must stay after syncTask's declaration, since property initializers and init
     * blocks run in source order.
     */
    init {
        syncTask.run()
    }

    /**
     * Возвращает только доступные продукты для покупки
     *
     */
    override fun getAvailableProducts(): List<Product> = inAppDetails.mapNotNull {
        it.toProduct(storeSkus)
    }

    /**
     * Первая подтверждённая покупка или null.
     */
    override fun getPurchase(): Purchase2? {
        return getPurchases().firstOrNull()
    }


    override fun purchase(activity: Activity, product: Product) {
        // Returns silently when the product has no loaded details, for example right after
        // resetConnection clears them.
        val details = findSkuDetails(product.productId) ?: return
        val params = BillingFlowParams.newBuilder().setSkuDetails(details).build()
        billingClient.launchBillingFlow(activity, params)
    }

    /**
     * Purchases still awaiting acknowledgement are excluded, as are those whose first SKU has no
     * loaded details.
     */
    override fun getPurchases(): List<Purchase2> = purchases.filter { it.isAcknowledged }
        .mapNotNull { purchase ->
            findSkuDetails(purchase.skus.first())?.toProduct(storeSkus)
                ?.let { product ->
                    Purchase2(
                        product = product,
                        orderId = purchase.orderId,
                        purchaseDate = Date(purchase.purchaseTime),
                        isPurchased = purchase.isAcknowledged,
                        isAutoRenewing = purchase.isAutoRenewing
                    )
                }
        }

    /**
     * Возвращает продукты-подписки из subsDetails
     */
    override fun getOwnedProducts(): List<Product> = subsDetails.mapNotNull {
        it.toProduct(storeSkus)
    }

    fun createBillingClient() = BillingClient.newBuilder(context)
        .setListener(PurchasesUpdateListener(this))
        .enablePendingPurchases()
        .build()


    /**
     * Ищет SkuDetails продукта сначала в inAppDetails, затем в subsDetails
     *
     */
    fun findSkuDetails(sku: String): SkuDetails? =
        inAppDetails.find { it.sku == sku } ?: subsDetails.find { it.sku == sku }

    fun resetConnection() {
        Log.i(
            "billing: GoogleBilling",
            "full retry in (ms): 10000"
        )
        // Dropping any pending retry first keeps at most one retry scheduled.
        handler.removeCallbacks(syncTask)
        billingClient.endConnection()
        // Clearing the details makes the next updater run request SKU details again from the new
        // client.
        inAppDetails.clear()
        subsDetails.clear()
        purchases.clear()
        billingClient = createBillingClient()
        onReconnect?.invoke()
        // The 10000 ms delay matches the interval in the log message above.
        handler.postDelayed(syncTask, 10000L)
    }

    /**
     * После BillingClient.queryPurchases и private fun [queryPurchases]
     * iUpdated [purchases] List.
     * Validated and acknowledged.
     */
    fun processPurchases(list: List<Purchase>) = list.forEach { purchase ->
        val isValid = purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                && purchase.signature.let {
            // A purchase counts only when it is PURCHASED and its JSON verifies against the public
            // key.
            verifySignature(publicKey.getProductName(), purchase.originalJson, it)
        }
        if (isValid) {
            purchases.add(purchase)
            if (!purchase.isAcknowledged) {
                val token = purchase.purchaseToken
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
                // Acknowledgement is asynchronous. return@forEach moves on to the next purchase
                // and does not stop the loop.
                return@forEach billingClient.acknowledgePurchase(params, BillingResultListener(this))
            }
        } else crashLogger.onError(
            IllegalStateException(
                "Got a purchase: $purchase but signature is bad. Skipping..."
            )
        )
    }.also {
        // Emits after every list is processed, including an empty one, so subscribers also see an
        // empty state.
        purchasesSubject.onNext(getPurchases())
        onPurchasesProcessed?.invoke()
    }

    /**
     * Запрашивает подписки и разовые покупки; если оба запроса успешны,
     * заменяет [purchases] и передаёт их в [processPurchases].
     */
    fun queryAllPurchases() = queryPurchases(BillingClient.SkuType.SUBS)
        ?.let { subsResult ->
            queryPurchases(BillingClient.SkuType.INAPP)?.let { inappResult ->
                subsResult.purchasesList.orEmpty() + inappResult.purchasesList.orEmpty()
            }
        }?.let { allPurchases ->
            purchases.clear()
            // The SUBS and INAPP query results replace the stored purchases only when both
            // succeed. If SUBS fails, INAPP is never queried and the old list stays.
            processPurchases(allPurchases)
        }

    /**
     * A purchase update from the billing flow (PurchasesUpdateTask, response OK); the list may be
     * null.
     */
    fun onPurchases(list: List<Purchase>?) {
        processPurchases(list.orEmpty())
    }

    /**
     * Возвращает результат только при OK, иначе реагирует на код ошибки и возвращает null.
     */
    private fun queryPurchases(skuType: String): Purchase.PurchasesResult? {
        val purchasesResult = billingClient.queryPurchases(skuType)
        val message = "queryPurchases: $skuType: ${purchasesResult.billingResult.debugMessage}"
        if (purchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.i("billing: GoogleBilling", "$message: OK")
        } else {
            Log.e("billing: GoogleBilling", message)
        }

        // Transient service errors retry in 10 s. Billing, feature and generic errors rebuild the
        // client. Item and user codes are only logged.
        when (purchasesResult.billingResult.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT,
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                crashLogger.onError(IllegalArgumentException(message))
                // Removing before posting keeps a single pending retry.
                handler.removeCallbacks(syncTask)
                handler.postDelayed(syncTask, 10000L)
            }
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.ERROR -> {
                crashLogger.onError(IllegalArgumentException(message))
                resetConnection()
            }
            BillingClient.BillingResponseCode.USER_CANCELED,
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED,
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                crashLogger.onError(IllegalArgumentException(message))
            }
            // This throws out of queryAllPurchases into its caller.
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> throw IllegalStateException()
            else -> {
            }
        }
        return purchasesResult.takeIf {
            it.billingResult.responseCode == BillingClient.BillingResponseCode.OK
        }
    }

    fun verifySignature(pubKey: String, signedData: String, signature: String): Boolean {
        return try {
            // Only IOException maps to false. Any other exception propagates to the caller.
            verifyPurchase(pubKey, signedData, signature)
        } catch (e: IOException) {
            Log.e("billing: GoogleBilling", "Got an exception trying to validate a purchase: $e")
            false
        }
    }

    companion object {
        /**
         * Запрашивает SkuDetails для skus; результат попадает в resultList.
         */
        fun queryProductDetails(
            owner: GoogleBilling,
            skus: Skus,
            skuType: String,
            resultList: List<@JvmSuppressWildcards SkuDetails>?
        ) {
            val skuList: MutableList<String> = ArrayList<String>(skus.allSkus)
            owner.billingClient.querySkuDetailsAsync(
                SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType)
                    .build(), SkuDetailsListener(owner, resultList)
            )
        }

        /**
         * Soft retry: drops a pending sync and runs it again in 10 s.
         */
        @JvmStatic
        fun scheduleRetry(owner: GoogleBilling) {
            owner.handler.removeCallbacks(owner.syncTask)
            owner.handler.postDelayed(owner.syncTask, 10000L)
        }

        fun startConnection(owner: GoogleBilling) {
            Log.d("billing: GoogleBilling", "startConnection")
            owner.billingClient.startConnection(BillingListener(owner))
        }
    }
}
