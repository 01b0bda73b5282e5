package app.factory

/**
 * Holds the current license state and tells registered listeners when it changes.
 */
class LicenseMonitor
{
    enum class LicenseState { CHECKING_LICENSE, NO_LICENSING, TIMEOUT, DEMO, LICENSED }

    @JvmField var state = LicenseState.CHECKING_LICENSE

    @JvmField val listeners = ArrayList<LicenseStateListener>()

    interface LicenseStateListener
    {
        fun onLicenseStateChanged(monitor: LicenseMonitor)
    }

    fun addListener(listener: LicenseStateListener) {
        listeners.add(listener)
    }

    fun isLicensed() = state == LicenseState.LICENSED

    // True for CHECKING_LICENSE, TIMEOUT and DEMO.
    val isLicensingInProgress get() = (state != LicenseState.NO_LICENSING) && (state != LicenseState.LICENSED)

    fun isNotLicensed() = (state != LicenseState.LICENSED) && (state != LicenseState.NO_LICENSING)

    // Ads and the trial apply exactly while the user is not licensed and licensing is in use.
    fun isConnected() = isNotLicensed()

    fun shouldShowAds() = isNotLicensed()

    fun isAdsDisabled() = !isNotLicensed()

    // Restricted features are unlocked for LICENSED and NO_LICENSING.
    fun isActive() = !isNotLicensed()

    // True while the "go premium" offer applies, i.e. while the user is not licensed.
    fun isPremium() = isNotLicensed()

    // Billing has answered and found no purchase (DEMO): the purchase options can be offered. The
    // licence screen enables its purchase button by the same rule.
    fun isReady() = state == LicenseState.DEMO

    fun updateState(state: LicenseState) {
        // Setting the same state again notifies nobody.
        if (state != this.state) {
            this.state = state
            // Listeners run synchronously on the caller's thread, in the order they were added.
            for (l in listeners) l.onLicenseStateChanged(this)
        }
    }
}
