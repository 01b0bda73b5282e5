/*
 * A javax.inject Provider that builds a ScrollModeSettings from a Context, the SharedPreferences
 * and a DisplayMetricsHelper, each fetched from its own provider at the moment get() runs. Because
 * the Provider type is raw, get() returns Object.
 */
package app.accessibility.gesture.settings;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import app.infrastructure.DisplayMetricsHelper;

public final class ScrollModeSettingsFactory implements Provider {

    public final Provider<Context> contextProvider;
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<DisplayMetricsHelper> screenProvider;

    /**
     * Only stores the three providers; none of them is called until get().
     */
    public ScrollModeSettingsFactory(Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider, Provider<DisplayMetricsHelper> screenProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.screenProvider = screenProvider;
    }

    @Override
    public final Object get() {
        // Returns a new ScrollModeSettings on every get(). Arguments go in context, preferences,
        // display-metrics order; screenProvider supplies the DisplayMetricsHelper.
        return new ScrollModeSettings(contextProvider.get(), preferencesProvider.get(), screenProvider.get());
    }
}
