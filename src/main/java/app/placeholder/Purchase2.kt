package app.placeholder

import java.util.Date

/**
 * Ties one product to a store purchase, with its purchase and renewal flags.
 */
data class Purchase2(val product: Product, val purchaseId: String, val purchaseDate: Date, val isPurchased: Boolean,
                 val isAutoRenew : Boolean)
{
    override fun toString(): String = "Purchase(product=$product, purchaseId=$purchaseId, purchaseDate=$purchaseDate, isPurchased=$isPurchased, isAutoRenew=$isAutoRenew)"
}
