package license.viewmodel

import app.factory.LicenseMonitor
import kotlinx.coroutines.CancellableContinuation

/** Resumes the waiting coroutine once licensing is no longer in progress */
class LicenseStateListener(private val continuation: CancellableContinuation<Unit>) :
    LicenseMonitor.LicenseStateListener {

    override fun onLicenseStateChanged(licenseState: LicenseMonitor) {
        // While licensing is still in progress the coroutine stays suspended.
        if (!licenseState.isLicensingInProgress)
            continuation.resume(Unit, null)
    }
}
