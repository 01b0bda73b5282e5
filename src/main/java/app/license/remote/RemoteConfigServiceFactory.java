/*
 * Raw provider that builds a RemoteConfigService from the app info, a FirebaseRemoteConfig
 * instance and a Context. All three come through providers and are resolved only inside get.
 */
package app.license.remote;

import android.content.Context;

import app.infrastructure.AppInfo;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import javax.inject.Provider;

public final class RemoteConfigServiceFactory implements Provider {
    public final Provider<AppInfo> appInfoProvider;
    public final Provider<FirebaseRemoteConfig> firebaseConfigProvider;
    public final Provider<Context> contextProvider;

    public RemoteConfigServiceFactory(Provider<AppInfo> appInfoProvider,
                                      Provider<FirebaseRemoteConfig> firebaseConfigProvider,
                                      Provider<Context> contextProvider) {
        this.appInfoProvider = appInfoProvider;
        this.firebaseConfigProvider = firebaseConfigProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Each call resolves all three providers and builds a new RemoteConfigService. Nothing is
     * cached here, so repeated calls yield separate instances.
     */
    @Override
    public Object get() {
        // The arguments are evaluated left to right, so the app info is obtained before the config
        // instance and the context, and a provider that throws stops the rest.
        return new RemoteConfigService(appInfoProvider.get(), firebaseConfigProvider.get(), contextProvider.get());
    }

}
