/*
 * Provider that hands out the FirebaseRemoteConfig instance returned by getInstance, after a null
 * check.
 */
package app.overlay.module;

import java.util.Objects;

import javax.inject.Provider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigFactory implements Provider {

    public final ServiceModule module;

    public RemoteConfigFactory(ServiceModule module) {
        this.module = module;
    }

    @Override
    public FirebaseRemoteConfig get() {
        // The lookup runs on every get(); a null result throws NullPointerException instead of
        // being returned.
        FirebaseRemoteConfig provider = FirebaseRemoteConfig.getInstance();
        Objects.requireNonNull(
                provider,
                "Cannot return null from a non-@Nullable @Provides method");
        // Each call returns whatever getInstance yields at that moment; the factory keeps no copy
        // of its own.
        return provider;
    }
}
