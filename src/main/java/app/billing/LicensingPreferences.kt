package app.billing

import android.content.SharedPreferences
import billing.repository.PreferencesRepository

class LicensingPreferences(private val preferences: SharedPreferences): PreferencesRepository {

    override var isStopAfterTimeout: Boolean
    get() {
        // Stored under this key; changing it loses values already saved on devices.
        return preferences.getBoolean("licensing-purchase-notified", false)
    }
    set(stopAfterTimeout) {
        preferences.edit().putBoolean("licensing-purchase-notified", stopAfterTimeout).apply()
    }
}
