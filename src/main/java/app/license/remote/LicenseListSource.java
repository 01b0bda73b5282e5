package app.license.remote;

public final class LicenseListSource implements g.a.d_2 {
    public final RemoteConfigService config;

    @Override
    public final void a(g.a.c_2 emitter) {
        // Each call binds a new LicenseListEmitter to the given emitter, so results reach only
        // that caller.
        config.remoteConfig
                // trigger remote config update check
                .a()
                // setup listener and return result
                .b(new LicenseListEmitter(emitter, config));
    }

    public LicenseListSource(RemoteConfigService config) {
        this.config = config;
    }

}
