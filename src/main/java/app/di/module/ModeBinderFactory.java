package app.di.module;

import android.content.SharedPreferences;

import app.base.logging.AnalyticsTracker;
import app.mode.settings.ModeBinder;
import app.settings2.InputSettings;

/**
 * Builds the ModeBinder that reports the mode setting to analytics when preferences change.
 */
public final class ModeBinderFactory implements h.a.a {
    public final h.a.a<InputSettings> preferencesProvider;
    public final h.a.a<AnalyticsTracker> analyticsProvider;
    public final h.a.a<SharedPreferences> sharedPrefsProvider;
    public final EmptyHolder module;

    public ModeBinderFactory(EmptyHolder emptyHolder, h.a.a<SharedPreferences> aVar, h.a.a<InputSettings> aVar2, h.a.a<AnalyticsTracker> aVar3) {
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
