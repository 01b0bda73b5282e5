/*
 * Interface for reading owned and available products and purchases and for starting a purchase
 * from an Activity; getPurchase may return null.
 */
package billing.repository

import android.app.Activity
import app.products.Product
import app.products.Purchase2

interface LicenseRepository
{
    fun getOwnedProducts() : List<Product>
    fun getAvailableProducts() : List<Product>
    fun getPurchases() : List<Purchase2>
    fun getPurchase() : Purchase2?

    fun purchase(activity: Activity, product: Product)
}
