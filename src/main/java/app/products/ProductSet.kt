package app.products

/**
 * The products loaded from the store: the one-time (in-app) products and the monthly and yearly
 * subscriptions. Unlike ProductCatalog it accepts empty lists.
 */
data class ProductSet(
    val inAppProducts: List<Product>,
    val monthlySubscriptions: List<Product>,
    val yearlySubscriptions: List<Product>
)
