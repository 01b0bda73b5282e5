package app.overlay

import app.factory.LicenseMonitor
import app.menu.entries.MenuEntry

/**
 * Manages button visibility
 */

class FeatureGate(private val settings: SettingsStore, val licenseState: LicenseMonitor) {

    /**
     * Wether the given menu entry should be shown or not,
     * according to the user settings.
     * @param entry menu entry
     * @return Wether the given menu entry should be shown
     */
    fun isEnabled(entry: MenuEntry): Boolean {
        // Only the user settings decide this, and an entry with no stored value counts as shown.
        return settings.isShown(entry)
    }
}
