/*
 * Bundles what a purchase screen needs (license monitor, app info, a dismiss-or-accept listener, a
 * billing launcher and the license repository) with an optional options view; it defines no
 * behavior itself.
 */
package app.home

import app.factory.LicenseMonitor
import app.infrastructure.AppInfo
import app.ui.actions.PurchaseOptionsView
import app.wiring.PurchaseLauncher
import billing.repository.LicenseRepository

class PurchaseFlow(
    val licenseState: LicenseMonitor,
    val info: AppInfo,
    val navigator: PurchaseListener,
    val launchBillingFlow: PurchaseLauncher,
    val licenseRepository: LicenseRepository
) {
    @JvmField var listener: PurchaseOptionsView? = null


    interface PurchaseListener {
        fun onDismiss()

        fun onAccept()
    }
}
