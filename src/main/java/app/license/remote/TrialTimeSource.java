package app.license.remote;

import app.remoteconfig.core.TrialConfig;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class TrialTimeSource implements ObservableOnSubscribe<TrialConfig> {
    public final RemoteConfigService config;

    @Override
    public final void subscribe(ObservableEmitter<TrialConfig> emitter) {
        // Each call binds a new TrialTimeEmitter to the given emitter, so results reach only that
        // caller.
        config.remoteConfig
                // trigger remote config update check
                .fetchAndActivate()
                // setup listener and return result
                .addOnCompleteListener(new TrialTimeEmitter(emitter, config));
    }

    public TrialTimeSource(RemoteConfigService config) {
        this.config = config;
    }

}
