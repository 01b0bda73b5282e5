package app.placeholder

/**
 * Orders products by priceMicros, so cheaper products compare lower.
 */
data class Product (val id: String,
               val name: String,
               val priceMicros : Long, val formattedPrice : String,
               val trialPeriodDays : Int, val recurrenceMonths: Int) : Comparable<Product>
{
    /**
     * Any recurrence of at least one month marks a subscription; zero or negative means a one-time
     * product.
     */
    val isSubscription = recurrenceMonths > 0

    override fun compareTo(other: Product) : Int
    {
        val diff = priceMicros - other.priceMicros
        // Collapses the price difference to -1, 0 or 1.
        return if (diff == 0L) 0 else if (diff > 0L) 1 else -1
    }

    override fun toString(): String = "Product(id=$id, name=$name, priceMicros=$priceMicros, formattedPrice=$formattedPrice, trialPeriodDays=$trialPeriodDays, recurrenceMonths=$recurrenceMonths)"
}
