/*
 * A SKU callback that sets the manager to LICENSED for the first purchase whose first SKU is a
 * valid store SKU. For a lifetime SKU, it also saves that purchase's JSON and signature, signed,
 * under "license".
 */
package app.license.manager

import android.util.Log
import com.android.billingclient.api.Purchase
import app.factory.LicenseMonitor.LicenseState
import app.remoteconfig.core.StoreSkus
import org.json.JSONException
import org.json.JSONObject

class PurchaseVerifier(private var purchases: List<Purchase>, private var owner: LicenseManager) : (StoreSkus) -> Unit {
    override fun invoke(p1: StoreSkus) {
        for (purchase in this.purchases) {
            // Only the first SKU of each purchase is checked.
            if (p1.valid.allSkus.contains(purchase.skus.first())) {
                Log.i("billing: LicMgr", purchase.skus.first())
                owner.setState(LicenseState.LICENSED)
                // Update the saved license
                if (p1.valid.lifetimeLicenses.contains(purchase.skus.first())) {
                    val store = owner.preferences
                    val jsonData = JSONObject()
                    try {
                        jsonData.put("lic", purchase.originalJson)
                        jsonData.put("sig", purchase.signature)
                    } catch (e: JSONException) {
                        throw IllegalStateException(e)
                    }
                    // The manager's init reads this key back through decrypt on the next start.
                    store.prefs.edit().putString("license", store.encryptor.sign(jsonData.toString())).apply()
                }
                // Later purchases are not examined once one matches.
                break
            }
        }
    }
}
