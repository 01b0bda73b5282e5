/*
 * Drives LicenseMonitor through the license states. When licensing applies, construction enters
 * CHECKING_LICENSE, arms a 60-second timeout, loads store SKUs, hooks the billing callbacks and
 * verifies any saved license; otherwise it enters NO_LICENSING. Later transitions go through
 * setState, which cancels the timeout when leaving CHECKING_LICENSE. Purchases are checked by
 * PurchaseVerifier, which waits through StoreSkuObserver when the SKUs are not loaded yet.
 */
package app.license.manager

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.license.IsLicenseApplicable
import com.android.billingclient.api.Purchase
import app.billing.GoogleBilling
import app.billing.LicenseStore
import app.billing.PayloadSigner
import app.billing.ProductNameSource
import app.products.LicenseResponse
import app.factory.LicenseMonitor
import app.factory.LicenseMonitor.LicenseState
import app.remoteconfig.core.StoreSkus
import app.remoteconfig.core.BaseDisposableUseCase
import app.license.factory.StoreSkusUseCase
import org.json.JSONException
import org.json.JSONObject

open class LicenseManager(getStoreSKUs: StoreSkusUseCase, licenseState: LicenseMonitor,
                          preferences: LicenseStore, publicKeyProvider: ProductNameSource,
                          googleBilling: GoogleBilling,
                          licenseApply: IsLicenseApplicable) {
    val licenseState: LicenseMonitor
    val preferences: LicenseStore
    /**
     * Null until a StoreSkuObserver receives SKUs and stores them here; later purchase checks then
     * use it directly.
     */
    var skuDetails: StoreSkus? = null
    val storeSkus: StoreSkusUseCase
    val googleBilling: GoogleBilling
    private val licenseApply: IsLicenseApplicable
    /**
     * Bound to the main looper, so the timeout runs on the main thread whichever thread builds the
     * manager.
     */
    private val handler: Handler
    /**
     * Posted in init only when licensing applies; cancelTimeout removes it.
     */
    private val timeoutRunnable: Runnable

    fun cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable)
    }

    /**
     * Same-state calls only warn. Example: from CHECKING_LICENSE, setState(DEMO) cancels the
     * timeout and updates; from TIMEOUT it updates without cancelling; from LICENSED it only logs.
     */
    fun setState(newState: LicenseState) {
        if (newState == licenseState.state) {
            Log.w(TAG, "Useless call to change state: $newState")
            return
        }
        when (newState) {
            // Neither state can be entered through here; init sets both directly.
            LicenseState.CHECKING_LICENSE, LicenseState.NO_LICENSING -> throw IllegalArgumentException()
            // Leaving NO_LICENSING throws, and LICENSED is never downgraded; any other current
            // state is left unchanged.
            LicenseState.TIMEOUT -> when (licenseState.state) {
                LicenseState.CHECKING_LICENSE -> {
                    cancelTimeout()
                    licenseState.updateState(newState)
                }
                LicenseState.NO_LICENSING -> throw IllegalArgumentException()
                LicenseState.DEMO -> licenseState.updateState(newState)
                LicenseState.LICENSED -> Log.w(TAG,
                        "Ignored request to enter TIMEOUT from DISABLED")
                else -> {}
            }
            LicenseState.DEMO -> when (licenseState.state) {
                LicenseState.CHECKING_LICENSE -> {
                    cancelTimeout()
                    licenseState.updateState(newState)
                }
                LicenseState.NO_LICENSING -> throw IllegalArgumentException()
                LicenseState.TIMEOUT -> licenseState.updateState(newState)
                LicenseState.LICENSED -> Log.w(TAG,
                        "Ignored request to enter DEMO from DISABLED")
                else -> {}
            }
            // LICENSED is reachable from CHECKING_LICENSE, TIMEOUT and DEMO.
            LicenseState.LICENSED -> when (licenseState.state) {
                LicenseState.CHECKING_LICENSE -> {
                    cancelTimeout()
                    licenseState.updateState(newState)
                }
                LicenseState.NO_LICENSING -> throw IllegalArgumentException()
                LicenseState.TIMEOUT, LicenseState.DEMO -> licenseState.updateState(newState)
                else -> {}
            }
        }
    }

    init {
        this.storeSkus = getStoreSKUs
        this.licenseState = licenseState
        this.preferences = preferences
        this.googleBilling = googleBilling
        this.licenseApply = licenseApply
        handler = Handler(Looper.getMainLooper())
        timeoutRunnable = TimeoutTask(this)

        if (licenseApply.value) {
            licenseState.updateState(LicenseState.CHECKING_LICENSE)
            // 60000 ms: after one minute still in CHECKING_LICENSE, the timeout runnable fires.
            handler.postDelayed(timeoutRunnable, GRACE_PERIOD_MS.toLong())
            if (skuDetails != null) {
                ConsumeCallback(skuDetails!!)
            } else {
                // ConsumeCallback ignores the SKUs, so this call serves only to have
                // StoreSkuObserver cache them in skuDetails.
                getStoreSKUs.execute(StoreSkuObserver(this, ConsumeCallback),
                        BaseDisposableUseCase)
            }

            /* Set billing callbacks */
            googleBilling.onPurchasesProcessed = {
                val purchases: List<Purchase> = googleBilling.purchases
                if (purchases.isEmpty()) {
                    // No purchases on record means the user falls back to the demo.
                    setState(LicenseState.DEMO)
                } else {
                    val purchaseVerifier = PurchaseVerifier(purchases, this)
                    // With SKUs cached, verification runs now; otherwise a new observer stores the
                    // SKUs and then runs the verifier.
                    if (skuDetails != null) {
                        // We do have the SKU, just call it.
                        purchaseVerifier.invoke(skuDetails!!)
                    } else {
                        // Else register a new instance to wait for the SKU to appear.
                        storeSkus.execute(
                                StoreSkuObserver(this, purchaseVerifier),
                                BaseDisposableUseCase)
                    }
                }
            }
            // A reconnect moves to TIMEOUT; setState ignores this once LICENSED.
            googleBilling.onReconnect = { setState(LicenseState.TIMEOUT) }

            /* Check for a saved license */
            val prefs = preferences.prefs
            var license: LicenseResponse? = null
            /*
             * Legacy saved license:
             * lic -> license
             * sig -> signature
             * hash -> hash of (license + signature + validation string)
             */
            var encoded = prefs.getString("license", null)
            // The "license" key takes precedence. If it is present but cannot be decrypted or
            // parsed, license stays null and the legacy keys are not read.
            if (encoded != null) {
                // Current format: encrypted JSON
                val decoded = preferences.encryptor.decrypt(encoded)
                if (decoded != null) {
                    try {
                        val jsonData = JSONObject(decoded)
                        license = LicenseResponse(
                                jsonData.getString("lic"),
                                jsonData.getString("sig"))
                    } catch (e: JSONException) {
                    }
                }
            } else { /* Legacy saved license */
                encoded = prefs.getString("lic", "")
                val signature = prefs.getString("sig", "")
                val b64hash = encoded + signature + preferences.encryptor.validationString()
                // Legacy entries count only if the SHA-256 hex of license, signature and
                // validation string matches the stored hash.
                if (PayloadSigner.sha256Hex(b64hash) == prefs.getString("hash", "")) {
                    Log.i(LicenseStore.TAG, "Found license + signature pair")
                    // A matching legacy pair is re-saved through saveLicense in the current
                    // format.
                    license = LicenseResponse(encoded, signature)
                    /* Update to the new saving format */
                    preferences.saveLicense(license)
                }
            }
            if (license != null) {
                val b64key = publicKeyProvider.getProductName()
                val encodedSig = license.license
                val decodedSig = license.signature
                // Only a signature that verifies against the key from publicKeyProvider sets
                // LICENSED. Otherwise the state stays as it is until purchases arrive or the
                // timeout fires.
                if (googleBilling.verifySignature(b64key, encodedSig, decodedSig)) {
                    Log.i(TAG, "Found valid license key")
                    setState(LicenseState.LICENSED)
                }
            }
        } else { /* License check disabled */
            // The timeout is never posted and no billing callbacks are hooked in this case.
            licenseState.updateState(LicenseState.NO_LICENSING)
        }
    }

    /**
     * Used only as the callback for the SKU load in init; it does nothing with the SKUs.
     */
    private object ConsumeCallback : (StoreSkus) -> Unit {
        override fun invoke(p1: StoreSkus) = Unit
    }

    companion object {
        private const val TAG = "billing: LicMgr"

        /**
         * After this grace period the license check is declared timed out.
         */
        private const val GRACE_PERIOD_MS = 60000
    }
}
