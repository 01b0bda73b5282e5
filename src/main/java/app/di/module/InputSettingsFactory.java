/*
 * Builds a fresh InputSettings on each get from a Context and a SharedPreferences pulled from the
 * two injected providers at that moment. Both providers are asked on every call, so whether
 * callers share state depends on how those providers are scoped; this factory itself never reuses
 * an InputSettings.
 */
package app.di.module;

import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import app.settings.input.InputSettings;

public final class InputSettingsFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<SharedPreferences> sharedPreferencesProvider;
    public final EmptyHolder module;

    public InputSettingsFactory(EmptyHolder emptyHolder, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = emptyHolder;
        this.contextProvider = contextProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        SharedPreferences sharedPreferences = this.sharedPreferencesProvider.get();
        return new InputSettings(context, sharedPreferences);
    }
}
