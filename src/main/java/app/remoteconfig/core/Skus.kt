/*
 * Groups store SKU identifiers by license kind and precomputes the combined lists.
 */
package app.remoteconfig.core

data class Skus(
    @JvmField val lifetimeLicenses: List<String>,
    @JvmField val monthlySubscriptions: List<String>,
    @JvmField val yearlySubscriptions: List<String>
) {

    val lifetime = lifetimeLicenses
    val subscriptions = monthlySubscriptions + yearlySubscriptions
    /**
     * Ordered lifetime, monthly, yearly, with duplicates kept; for example [a], [b], [c] gives [a,
     * b, c].
     */
    val allSkus = lifetimeLicenses + subscriptions
}
