package app.mode.settings;

import android.content.SharedPreferences;

import app.base.logging.AbstractPreferenceListener;
import app.base.logging.AnalyticsTracker;
import app.settings2.InputSettings;

public class ModeBinder extends AbstractPreferenceListener {
    public final AnalyticsTracker analytics;
    public final InputSettings preferences2;

    public ModeBinder(SharedPreferences sharedPreferences, InputSettings inputSettings, AnalyticsTracker controlAnalytics) {
        super(sharedPreferences);
        this.preferences2 = inputSettings;
        this.analytics = controlAnalytics;
    }

    /**
     * On each preference change, a fresh ModeLogger is registered under the mode key.
     */
    @Override
    public void onPreferenceChanged() {
        this.callbacks.put(this.preferences2.modeKey, new ModeLogger(this));
    }

}
