/*
 * Pairs a Product with an order id, a purchase date and purchase and auto-renew flags; toString
 * labels it Purchase.
 */
package app.products

import java.util.Date

data class Purchase2(val product: Product, val orderId: String, val purchaseDate: Date, @JvmField val isPurchased: Boolean,
                 val isAutoRenewing : Boolean)
{
    override fun toString(): String = "Purchase(product=$product, orderId=$orderId, purchaseDate=$purchaseDate, isPurchased=$isPurchased, isAutoRenewing=$isAutoRenewing)"
}
