package app.util

import android.util.Base64
import android.util.Log
import app.products.Product
import app.remoteconfig.core.StoreSkus
import com.android.billingclient.api.SkuDetails
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.time.Period

/**
 * The app's product for these store details, or null when no SKU list is known yet or the SKU is
 * in none of the valid lists. The recurrence comes from the list holding the SKU: lifetime 0,
 * monthly 1, yearly 12 months.
 */
fun SkuDetails.toProduct(storeSkus: StoreSkus?): Product? {
    val skus = storeSkus?.valid ?: return null
    val months = when (sku) {
        in skus.lifetimeLicenses -> 0
        in skus.monthlySubscriptions -> 1
        in skus.yearlySubscriptions -> 12
        else -> return null
    }
    // The free trial is an ISO 8601 period such as "P7D" or "P1W"; empty when there is none.
    val trialDays = if (freeTrialPeriod.isEmpty()) 0
    else Period.parse(freeTrialPeriod).let { it.toTotalMonths().toInt() * 30 + it.days }
    return Product(sku, title, priceAmountMicros, price, trialDays, months)
}

/**
 * Verifies that [signedData] (a purchase's original JSON) was signed with the private key that
 * belongs to [base64PublicKey] (the app's Base64 X.509 RSA public key), using SHA1withRSA as the
 * store signs purchases. Empty input or a signature that does not verify gives false.
 *
 * @throws IOException when the key text is not a valid key.
 */
@Throws(IOException::class)
fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
    if (base64PublicKey.isEmpty() || signedData.isEmpty() || signature.isEmpty()) {
        Log.w(TAG, "Purchase verification failed: missing data.")
        return false
    }
    return verify(generatePublicKey(base64PublicKey), signedData, signature)
}

private const val TAG = "billing: Security"
private const val KEY_FACTORY_ALGORITHM = "RSA"
private const val SIGNATURE_ALGORITHM = "SHA1withRSA"

@Throws(IOException::class)
private fun generatePublicKey(encodedPublicKey: String): PublicKey {
    try {
        val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
        return KeyFactory.getInstance(KEY_FACTORY_ALGORITHM).generatePublic(X509EncodedKeySpec(decodedKey))
    } catch (e: NoSuchAlgorithmException) {
        // RSA is always available.
        throw RuntimeException(e)
    } catch (e: InvalidKeySpecException) {
        throw IOException("Invalid key specification: $e")
    } catch (e: IllegalArgumentException) {
        throw IOException("Invalid key encoding: $e")
    }
}

private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
    val signatureBytes: ByteArray = try {
        Base64.decode(signature, Base64.DEFAULT)
    } catch (e: IllegalArgumentException) {
        Log.w(TAG, "Base64 decoding failed.")
        return false
    }
    return try {
        val signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM)
        signatureAlgorithm.initVerify(publicKey)
        signatureAlgorithm.update(signedData.toByteArray())
        if (!signatureAlgorithm.verify(signatureBytes)) {
            Log.w(TAG, "Signature verification failed.")
            false
        } else true
    } catch (e: NoSuchAlgorithmException) {
        // SHA1withRSA is always available.
        throw RuntimeException(e)
    } catch (e: InvalidKeyException) {
        Log.w(TAG, "Invalid key specification.")
        false
    } catch (e: SignatureException) {
        Log.w(TAG, "Signature exception.")
        false
    }
}
