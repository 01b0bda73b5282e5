package app.billing

/**
 * The app's public key text (Base64 X.509), against which purchase signatures are verified.
 */
interface ProductNameSource {
    fun getProductName(): String
}
