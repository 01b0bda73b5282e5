package app.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import app.settings2.InputSettings;

public final class PreferenceStoreFactory implements h.a.a {
    public final h.a.a<Context> contextProvider;
    public final h.a.a<SharedPreferences> preferencesProvider;
    public final EmptyHolder module;

    public PreferenceStoreFactory(EmptyHolder emptyHolder, h.a.a<Context> aVar, h.a.a<SharedPreferences> aVar2) {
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
