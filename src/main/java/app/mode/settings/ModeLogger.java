/*
 * Runnable that reads the current mode setting, turns it into a mode name and records that name as
 * the "mode" user property in Firebase Analytics.
 */
package app.mode.settings;

import app.base.logging.AnalyticsTracker;
import app.settings.SettingsKeys;

public final class ModeLogger implements Runnable {
    public final ModeBinder binder;

    public ModeLogger(ModeBinder modeBinder) {
        this.binder = modeBinder;
    }

    @Override
    public final void run() {
        ModeBinder modeBinder = this.binder;
        String modeName;
        SettingsKeys settings = modeBinder.inputSettings;
        // The stored string, or modeDefault when unset, is parsed as an int; for example "1" gives
        // BUTTON_CLICK_MODE and "5" falls to unknown, while a non-numeric value throws
        // NumberFormatException.
        switch (Integer.parseInt(settings.preferences.getString(settings.modeKey, settings.modeDefault))) {
            case 0:
                modeName = "DWELL_CLICK_MODE";
                break;
            case 1:
                modeName = "BUTTON_CLICK_MODE";
                break;
            case 2:
                modeName = "BUTTON_CLICK_FILTER_MODE";
                break;
            default:
                modeName = "unknown";
                break;
        }
        AnalyticsTracker controlAnalytics = modeBinder.analytics;
        // "mode" has four characters, so the cut below leaves it whole.
        String propertyName = "mode";
        // the property name is cut to at most 24 characters
        controlAnalytics.firebaseAnalytics.setUserProperty(propertyName.substring(0, Math.min(24, propertyName.length())), modeName);
    }
}
