/*
 * Ties the mode preference to analytics: the superclass takes the SharedPreferences, and this
 * class maps the mode key to a ModeLogger, so a change to that key logs the new mode.
 */
package app.mode.settings;

import android.content.SharedPreferences;

import app.base.logging.AbstractPreferenceListener;
import app.base.logging.AnalyticsTracker;
import app.settings.input.InputSettings;

public class ModeBinder extends AbstractPreferenceListener {
    public final AnalyticsTracker analytics;
    public final InputSettings inputSettings;

    public ModeBinder(SharedPreferences sharedPreferences, InputSettings inputSettings, AnalyticsTracker controlAnalytics) {
        super(sharedPreferences);
        this.inputSettings = inputSettings;
        this.analytics = controlAnalytics;
        // Runs last so inputSettings is already set when its mode key is read.
        registerCallbacks();
    }

    /**
     * Registers a ModeLogger under the mode key; it runs on each change of the mode setting.
     */
    @Override
    public void registerCallbacks() {
        this.callbacks.put(this.inputSettings.modeKey, new ModeLogger(this));
    }

}
