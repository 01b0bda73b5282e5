/*
 * Pairs the SKUs offered for purchase with the SKUs accepted as valid.
 */
package app.remoteconfig.core

data class StoreSkus(@JvmField val purchasable: Skus, @JvmField val valid: Skus)
