/*
 * Starts a purchase by passing the activity and product to LicenseRepository.purchase; a null
 * product returns without starting anything.
 */
package app.wiring

import android.app.Activity
import app.products.Product
import billing.repository.LicenseRepository

class PurchaseLauncher(@JvmField val licenseRepository: LicenseRepository)
{
    fun launchPurchase(activity: Activity, product: Product?)
    {
        if (product == null) return
        licenseRepository.purchase(activity, product)
    }
}
