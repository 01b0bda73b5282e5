package app.license.remote;

import android.content.Context;

import app.infrastructure.AppInfo;

import e.c.c.v.k_2;

public final class LicenseRepositoryFactory implements h.a.a {
    public final h.a.a<AppInfo> configProvider;
    public final h.a.a<k_2> firebaseConfigProvider;
    public final h.a.a<Context> contextProvider;

    public LicenseRepositoryFactory(h.a.a<AppInfo> configProvider,
                                    h.a.a<k_2> firebaseConfigProvider,
                                    h.a.a<Context> contextProvider) {
        this.configProvider = configProvider;
        this.firebaseConfigProvider = firebaseConfigProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Each call resolves all three providers and builds a new RemoteConfigService. Nothing is
     * cached here, so repeated calls yield separate instances.
     */
    @Override
    public Object get() {
        return new RemoteConfigService(configProvider.get(), firebaseConfigProvider.get(), contextProvider.get());
    }

}
