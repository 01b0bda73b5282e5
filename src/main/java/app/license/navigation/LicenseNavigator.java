/*
 * Navigation contract for the license flow: open purchase options, or return to the main screen.
 */
package app.license.navigation;

public interface LicenseNavigator {
    void navigateToPurchase();
    void finishToMain();
}
