package app.ads.trial

import app.navigation.Navigator
import app.billing.GoogleBilling

/**
 * Opens the app screen when the billing flow started from the purchase options ends cancelled or
 * with an error (the purchase options closed their screen before it started).
 */
class TrialSetup(
    trialTimeEnforcer: AdPresenter,
    googleBilling: GoogleBilling?,
    navigator: Navigator
) {
    /**
     * Both outcomes reopen the app screen. With no billing instance, nothing
     * is hooked up.
     */
    init {

        /* Handle license changes */
        val activityLaunchRunnable: () -> Unit = { navigator.openAppScreen(false) }
        if (googleBilling != null) {
            googleBilling.errorListener = activityLaunchRunnable
        }
        if (googleBilling != null) {
            googleBilling.cancelListener = activityLaunchRunnable
        }
    }
}
