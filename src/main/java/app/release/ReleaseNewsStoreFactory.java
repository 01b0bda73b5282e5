/*
 * Raw provider that builds a new ReleaseNewsStore from a Context, SharedPreferences and AppInfo on
 * every get call.
 */
package app.release;

import android.content.Context;
import android.content.SharedPreferences;

import app.infrastructure.AppInfo;

import javax.inject.Provider;

public final class ReleaseNewsStoreFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<SharedPreferences> prefsProvider;
    public final Provider<AppInfo> infoProvider;

    public ReleaseNewsStoreFactory(Provider<Context> context, Provider<SharedPreferences> prefs, Provider<AppInfo> info) {
        contextProvider = context;
        prefsProvider = prefs;
        infoProvider = info;
    }

    @Override
    public Object get() {
        // All three providers are resolved at call time in argument order, and callers receive an
        // Object that they must cast.
        return new ReleaseNewsStore(contextProvider.get(), prefsProvider.get(), infoProvider.get());
    }
}
