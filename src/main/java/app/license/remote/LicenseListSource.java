package app.license.remote;

import app.remoteconfig.core.StoreSkus;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class LicenseListSource implements ObservableOnSubscribe<StoreSkus> {
    public final RemoteConfigService config;

    @Override
    public final void subscribe(ObservableEmitter<StoreSkus> emitter) {
        // Each call binds a new LicenseListEmitter to the given emitter, so results reach only
        // that caller.
        config.remoteConfig
                // trigger remote config update check
                .fetchAndActivate()
                // setup listener and return result
                .addOnCompleteListener(new LicenseListEmitter(emitter, config));
    }

    public LicenseListSource(RemoteConfigService config) {
        this.config = config;
    }

}
