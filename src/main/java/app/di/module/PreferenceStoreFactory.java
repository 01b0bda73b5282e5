package app.di.module;

import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import app.settings.input.InputSettings;

public final class PreferenceStoreFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<SharedPreferences> preferencesProvider;
    public final EmptyHolder module;

    public PreferenceStoreFactory(EmptyHolder emptyHolder, Provider<Context> aVar, Provider<SharedPreferences> aVar2) {
        this.module = emptyHolder;
        this.contextProvider = aVar;
        this.preferencesProvider = aVar2;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        SharedPreferences sharedPreferences = this.preferencesProvider.get();
        return new InputSettings(context, sharedPreferences);
    }
}
