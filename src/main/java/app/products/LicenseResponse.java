/*
 * Immutable pair of two strings set once in the constructor; nothing here validates them or checks
 * them for null.
 */
package app.products;

/**
 * A saved licence: the purchase JSON as the store signed it, and its signature.
 */
public class LicenseResponse {
    public final String license;
    public final String signature;

    public LicenseResponse(String license, String signature) {
        this.license = license;
        this.signature = signature;
    }
}
