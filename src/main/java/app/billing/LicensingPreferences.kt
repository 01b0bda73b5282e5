/*
 * Keeps one flag, whether the purchase was notified, in SharedPreferences; it reads as false until
 * set, and writes use apply, so the disk write is asynchronous.
 */
package app.billing

import android.content.SharedPreferences
import billing.repository.PreferencesRepository

class LicensingPreferences(private val preferences: SharedPreferences): PreferencesRepository {

    override fun isPurchaseNotified(): Boolean {
        return preferences.getBoolean("licensing-purchase-notified", false)
    }

    override fun setPurchaseNotified(value: Boolean) {
        preferences.edit().putBoolean("licensing-purchase-notified", value).apply()
    }
}
