package app.factory

/**
 * Holds the current license state and tells registered listeners when it changes.
 */
class LicenseMonitor
{
    enum class LicenseState { CHECKING_LICENSE, NO_LICENSING, TIMEOUT, DEMO, LICENSED }

    private var state = LicenseState.CHECKING_LICENSE

    private val listeners = ArrayList<LicenseStateListener>()

    interface LicenseStateListener
    {
        fun onLicenseStateChanged(monitor: LicenseMonitor)
    }

    fun addListener(listener: LicenseStateListener) {
        listeners.add(listener)
    }

    fun isLicensed() = state == LicenseState.LICENSED

    // True for CHECKING_LICENSE, TIMEOUT and DEMO.
    fun isLicensingInProgress() = (state != LicenseState.NO_LICENSING) && (state != LicenseState.LICENSED)

    fun isNotLicensed() = (state != LicenseState.LICENSED) && (state != LicenseState.NO_LICENSING)

    fun setState(state: LicenseState) {
        // Setting the same state again notifies nobody.
        if (state != this.state) {
            this.state = state
            // Listeners run synchronously on the caller's thread, in the order they were added.
            for (l in listeners) l.onLicenseStateChanged(this)
        }
    }
}
