package app.license.remote;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.ObservableEmitter;

import app.remoteconfig.core.TrialConfig;

public final class TrialTimeEmitter implements OnCompleteListener<Boolean> {
    public final ObservableEmitter<TrialConfig> emitter;
    public final RemoteConfigService config;

    /**
     * The task is never inspected, so the values are read even when the fetch failed.
     */
    @Override
    public final void onComplete(Task<Boolean> task) {
        // fetch remote config values
        long taskTrialTimeValue = config.remoteConfig.getLong("trial_time_ms");
        // A zero or negative trial time falls back to 900000 ms, which is 15 minutes. The wait
        // time and the flag are used as fetched.
        long trialTime = taskTrialTimeValue <= 0L ? 900000L : taskTrialTimeValue;
        long waitTime = config.remoteConfig.getLong("wait_time_ms");
        boolean stopAfterTimeout = config.remoteConfig.getBoolean("stop_after_timeout");
        TrialConfig trialConfig = new TrialConfig(trialTime, waitTime, stopAfterTimeout);
        // emit the trial config
        emitter.onNext(trialConfig);
    }

    public TrialTimeEmitter(ObservableEmitter<TrialConfig> emitter, RemoteConfigService config) {
        this.emitter = emitter;
        this.config = config;
    }

}
