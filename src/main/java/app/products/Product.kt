/*
 * Describes a store product, ordered only by priceMicros, with isSubscription derived from
 * recurrenceMonths.
 */
package app.products

data class Product (@JvmField val productId: String,
               val title: String,
               val priceMicros : Long, @JvmField val formattedPrice : String,
               val trialPeriodDays : Int, val recurrenceMonths: Int) : Comparable<Product>
{
    /**
     * True for any positive recurrence, e.g. 1 or 12; false for 0.
     */
    @JvmField val isSubscription = recurrenceMonths > 0

    override fun compareTo(other: Product) : Int
    {
        // The sign of the Long difference is used so no Long-to-Int conversion is needed.
        val diff = priceMicros - other.priceMicros
        return if (diff == 0L) 0 else if (diff > 0L) 1 else -1
    }

    override fun toString(): String = "Product(productId=$productId, title=$title, priceMicros=$priceMicros, formattedPrice=$formattedPrice, trialPeriodDays=$trialPeriodDays, recurrenceMonths=$recurrenceMonths)"
}
