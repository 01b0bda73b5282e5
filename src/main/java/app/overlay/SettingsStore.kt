package app.overlay

import android.content.SharedPreferences
import app.menu.entries.MenuEntries
import app.menu.entries.MenuEntry

/**
 * Handles the access to the user's menu options
 * stored in SharedPreferences
 */

/**
 * Initialize absent menu buttons preferences with their defaults
 * @param preferences SharedPreferences storage
 * @param config menu entries configuration
 */
class SettingsStore(val preferences: SharedPreferences, config: MenuEntries) {
    init {
        val entries = config.visibleEntries
        for (entry in entries) {
            // Stored values are never overwritten, so only absent keys get a default, and only for
            // entries visible in landscape.
            if (entry.visibleLandscape && !preferences.contains(entry.key)) {
                val initValue = entry.visiblePortrait
                val ed = preferences.edit()
                ed.putBoolean(entry.key, initValue)
                ed.apply()
            }
        }
    }

    /**
     * value of the user's settings for a given menu entry
     */
    fun isShown(e: MenuEntry): Boolean {
        // A missing key is treated as shown.
        return preferences.getBoolean(e.key, true)
    }
}
