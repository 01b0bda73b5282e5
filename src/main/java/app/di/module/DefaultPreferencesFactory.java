/*
 * Provider that resolves the app's default SharedPreferences. On each get it first asks the
 * injected Context provider for a Context, then passes that Context to PreferenceManager, so it
 * needs the context provider to be able to supply a Context.
 */
package app.di.module;

import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class DefaultPreferencesFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final EmptyHolder module;

    public DefaultPreferencesFactory(EmptyHolder emptyHolder, Provider<Context> contextProvider) {
        this.module = emptyHolder;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return defaultSharedPreferences;
    }
}
