/*
 * Picks, from each of three product lists, a main product and an optional second one by sorting
 * with PriceComparator. Every list must be non-empty, or construction throws.
 */
package app.products

import kotlin.math.min

class ProductCatalog(lifetimeLicenses : List<Product>,
                     monthlySubscriptions : List<Product>,
                     yearlySubscriptions : List<Product>)
{
    val lifetimeLicense : Product
    /**
     * Null when the lifetime list holds only one product.
     */
    val lifetimeLicenseSale : Product?

    val monthlySubscription : Product
    val monthlySubscriptionSale : Product?

    val yearlySubscription : Product
    val yearlySubscriptionSale : Product?

    init
    {
        // the shortest trial period is computed but not kept
        min(minTrialDays(monthlySubscriptions), minTrialDays(yearlySubscriptions))

        val lifetimeLicensesSelected = findLowestTwo(lifetimeLicenses)
        lifetimeLicense = lifetimeLicensesSelected.first
        lifetimeLicenseSale = lifetimeLicensesSelected.second

        val monthlySubscriptionsSelected = findLowestTwo(monthlySubscriptions)
        monthlySubscription = monthlySubscriptionsSelected.first
        monthlySubscriptionSale = monthlySubscriptionsSelected.second

        val yearlySubscriptionSelected = findLowestTwo(yearlySubscriptions)
        yearlySubscription = yearlySubscriptionSelected.first
        yearlySubscriptionSale = yearlySubscriptionSelected.second
    }

    /**
     * Returns the first two entries in PriceComparator order; first() throws
     * NoSuchElementException on an empty list.
     */
    fun findLowestTwo(products: List<Product>) : Pair<Product, Product?>
    {
        // Lists of size 0 or 1 are copied unsorted; for prices 3, 1, 2 the result is 3, 2, 1,
        // giving the pair (3, 2).
        val sortedProducts = if (products.size <= 1) products.map { it } else products.asSequence().sortedWith(PriceComparator()).toList()
        return Pair(sortedProducts.first(), if (sortedProducts.size > 1) sortedProducts[1] else null)
    }

    /**
     * Returns 0 for an empty list.
     */
    fun minTrialDays(products : List<Product>) = products.minOfOrNull { it.trialPeriodDays } ?: 0

    class PriceComparator : Comparator<Product>
    {
        /**
         * Compares b with a, so products sort from highest to lowest price; a null argument throws
         * through !!.
         */
        override fun compare(a: Product?, b: Product?): Int = b!!.priceMicros.compareTo(a!!.priceMicros)
    }
}
