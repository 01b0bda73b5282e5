/*
 * Provider that assembles a ModeBinder. Each get pulls one value from each of three injected
 * providers and passes them to a new ModeBinder, whose constructor registers its mode callback at
 * once, so every call yields a separate binder that is already registered.
 */
package app.di.module;

import javax.inject.Provider;

import android.content.SharedPreferences;

import app.base.logging.AnalyticsTracker;
import app.mode.settings.ModeBinder;
import app.settings.input.InputSettings;

public final class ModeBinderFactory implements Provider {
    public final Provider<InputSettings> inputSettingsProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    public final Provider<SharedPreferences> sharedPreferencesProvider;
    public final EmptyHolder module;

    public ModeBinderFactory(EmptyHolder emptyHolder, Provider<SharedPreferences> sharedPreferencesProvider, Provider<InputSettings> inputSettingsProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.module = emptyHolder;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.inputSettingsProvider = inputSettingsProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public Object get() {
        // The three lookups run in this order on every call and nothing is cached here, so each
        // provider decides whether it hands back a shared or a fresh instance.
        SharedPreferences sharedPreferences = this.sharedPreferencesProvider.get();
        InputSettings inputSettings = this.inputSettingsProvider.get();
        AnalyticsTracker analyticsTracker = this.analyticsTrackerProvider.get();
        return new ModeBinder(sharedPreferences, inputSettings, analyticsTracker);
    }
}
