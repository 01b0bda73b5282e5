package app.di.module;

import javax.inject.Provider;

import android.content.SharedPreferences;

import app.base.logging.AnalyticsTracker;
import app.mode.settings.ModeBinder;
import app.settings.input.InputSettings;

/**
 * Builds the ModeBinder that reports the mode setting to analytics when preferences change.
 */
public final class ModeBinderFactory implements Provider {
    public final Provider<InputSettings> preferencesProvider;
    public final Provider<AnalyticsTracker> analyticsProvider;
    public final Provider<SharedPreferences> sharedPrefsProvider;
    public final EmptyHolder module;

    public ModeBinderFactory(EmptyHolder emptyHolder, Provider<SharedPreferences> aVar, Provider<InputSettings> aVar2, Provider<AnalyticsTracker> aVar3) {
        this.module = emptyHolder;
        this.sharedPrefsProvider = aVar;
        this.preferencesProvider = aVar2;
        this.analyticsProvider = aVar3;
    }

    @Override
    public Object get() {
        SharedPreferences sharedPreferences = this.sharedPrefsProvider.get();
        InputSettings inputSettings = this.preferencesProvider.get();
        AnalyticsTracker analyticsTracker = this.analyticsProvider.get();
        return new ModeBinder(sharedPreferences, inputSettings, analyticsTracker);
    }
}
