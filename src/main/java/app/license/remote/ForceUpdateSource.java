package app.license.remote;

import app.remoteconfig.core.Update;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ForceUpdateSource implements ObservableOnSubscribe<Update> {
    public final RemoteConfigService config;

    @Override
    public final void subscribe(ObservableEmitter<Update> emitter) {
        // Each call binds a new ForceUpdateEmitter to the given emitter, so results reach only
        // that caller.
        config.remoteConfig
                // trigger remote config update check
                .fetchAndActivate()
                // setup listener and return result
                .addOnCompleteListener(new ForceUpdateEmitter(emitter, config));
    }

    public ForceUpdateSource(RemoteConfigService config) {
        this.config = config;
    }

}
