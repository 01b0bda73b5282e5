/*
 * Logs a Firebase event named pref_ plus the key for each preference change, carrying the new
 * value as a long or as a string. It registers itself in the constructor. It skips the three usage
 * totals that the tick listeners rewrite on every tick, and also remaining_seconds.
 */
package app.base.logging;

import android.content.SharedPreferences;
import android.os.Bundle;

public class PreferenceEventLogger implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final AnalyticsTracker analytics;
    public final SharedPreferences preferences;

    public PreferenceEventLogger(SharedPreferences preferences, AnalyticsTracker analytics) {
        this.preferences = preferences;
        this.analytics = analytics;
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if ("total_running_time".equals(key) ||
                "total_minimized_time".equals(key) ||
                "total_screen_off_time".equals(key) ||
                "remaining_seconds".equals(key)) {
            return;
        }

        // A removed key reads as null here and produces no event.
        Object value = preferences.getAll().get(key);
        if (value == null) {
            return;
        }

        Long intValue = null;
        String stringValue = null;
        if (value instanceof Integer) {
            intValue = ((Integer) value).longValue();
        } else if (value instanceof Long) {
            intValue = (Long) value;
        } else if (value instanceof Number) {
            intValue = ((Number) value).longValue();
        } else {
            // Booleans, strings and string sets go through toString, so true is sent as the string
            // true.
            stringValue = value.toString();
        }

        Bundle bundle = new Bundle();
        if (stringValue != null) {
            bundle.putString("string_value", stringValue);
        }
        if (intValue != null) {
            bundle.putLong("int_value", intValue);
        }
        analytics.firebaseAnalytics.logEvent("pref_" + key, bundle);
    }
}
