package app.license.remote;

import android.content.Context;

import app.infrastructure.AppInfo;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import javax.inject.Provider;

public final class LicenseRepositoryFactory implements Provider {
    public final Provider<AppInfo> configProvider;
    public final Provider<FirebaseRemoteConfig> firebaseConfigProvider;
    public final Provider<Context> contextProvider;

    public LicenseRepositoryFactory(Provider<AppInfo> configProvider,
                                    Provider<FirebaseRemoteConfig> firebaseConfigProvider,
                                    Provider<Context> contextProvider) {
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
