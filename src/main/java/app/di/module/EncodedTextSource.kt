/*
 * Provides the ProductNameSource text by decoding a Base64 constant into a UTF-8 string.
 */
package app.di.module

import android.util.Base64
import app.billing.ProductNameSource
import java.nio.charset.StandardCharsets

class EncodedTextSource : ProductNameSource {
    /**
     * Decoding runs again on every call and builds a new String each time. Nothing is cached, and
     * a bad constant would fail here rather than at construction.
     */
    override fun getProductName() = String(
        Base64.decode("TUlJQklqQU5CZ2txaGtpRzl3MEJBUUVGQUFPQ0FROEFNSUlCQ2dLQ0FRRUFoeUQ3dFoybTJRaEhM\nS1c1amh4YXNmb2JlNDRNYkZ6N1VaVk01SGJZLzZFbGZVU0wzY2xtM25kK3VqbmU0M1RKN1JmaUE0\na3V6SWRmTmFra2lqUTc3K0NmVEhkUm9PcE0rTGZoY0w3SVNNbENXeXZuamcrUmFWdm05MDMzTlNL\nSDhpNTVWNkZGbU5TTGMvamV2blJSN0JtT0txdHZuKzRxeTU4Q256RkIwdkxER0Q2NDNkNVpoeG9t\nbEVKMitXTmdROGZROHhHelFXZG56RzJtclNvWlNDTldXRU4vWTEwbkhzdDhsY3dqcTdLeDV1VVFI\nK2NxWlBoR0tBaGhrWGh4RmVOMUlXdGExQzlCbUNsblFJUFNib1d6MnUxdGlXTzNDc21BL1FpaDRU\nRzVxMDlCTWFPeEZET3FnQmpRVDhIMEcwMVZ3WTIzZ2dwaXRkd1VIYlFYVVFJREFRQUIK", Base64.DEFAULT),
        StandardCharsets.UTF_8
    )
}
