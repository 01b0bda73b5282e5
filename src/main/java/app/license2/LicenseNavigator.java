package app.license2;

/**
 * Navigation steps for the license screens. LicenseRouter implements them.
 */
public interface LicenseNavigator {
    void navigateToPurchase();
    void finishToMain();
}
