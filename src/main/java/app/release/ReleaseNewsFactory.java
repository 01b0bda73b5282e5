package app.release;

import android.content.Context;
import android.content.SharedPreferences;

import app.infrastructure.AppInfo;

import javax.inject.Provider;

public final class ReleaseNewsFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<SharedPreferences> prefsProvider;
    public final Provider<AppInfo> infoProvider;

    public ReleaseNewsFactory(Provider<Context> provider, Provider<SharedPreferences> provider2, Provider<AppInfo> provider3) {
        contextProvider = provider;
        prefsProvider = provider2;
        infoProvider = provider3;
    }

    @Override
    public Object get() {
        return new ReleaseNewsStore(contextProvider.get(), prefsProvider.get(), infoProvider.get());
    }
}
