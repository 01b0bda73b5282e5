package app.billing

interface ProductNameSource {
    fun getProductName(): String
}
