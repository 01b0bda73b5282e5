package app.di.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class DefaultPreferencesFactory implements h.a.a {
    public final h.a.a<Context> contextProvider;
    public final EmptyHolder module;

    public DefaultPreferencesFactory(EmptyHolder emptyHolder, h.a.a<Context> aVar) {
        this.module = emptyHolder;
        this.contextProvider = aVar;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return defaultSharedPreferences;
    }
}
