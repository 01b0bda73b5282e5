package app.license.remote;

import app.remoteconfig.core.TrialConfig;

public final class TrialTimeEmitter implements e.c.b.b.g.c_2 {
    public final g.a.c_2 emitter;
    public final RemoteConfigService config;

    /**
     * The task is never inspected, so the values are read even when the fetch failed.
     */
    @Override
    public final void a(e.c.b.b.g.g_2 task) {
        // fetch remote config values
        long taskTrialTimeValue = config.remoteConfig.c("trial_time_ms");
        // A zero or negative trial time falls back to 900000 ms, which is 15 minutes. The wait
        // time and the flag are used as fetched.
        long trialTime = taskTrialTimeValue <= 0L ? 900000L : taskTrialTimeValue;
        long waitTime = config.remoteConfig.c("wait_time_ms");
        boolean stopAfterTimeout = config.remoteConfig.b("stop_after_timeout");
        TrialConfig trialConfig = new TrialConfig(trialTime, waitTime, stopAfterTimeout);
        // emit the trial config
        emitter.b(trialConfig);
    }

    public TrialTimeEmitter(g.a.c_2 emitter, RemoteConfigService config) {
        this.emitter = emitter;
        this.config = config;
    }

}
