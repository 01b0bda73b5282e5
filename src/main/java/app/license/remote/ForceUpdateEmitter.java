package app.license.remote;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.ObservableEmitter;

import app.remoteconfig.core.Update;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ForceUpdateEmitter implements OnCompleteListener<Boolean> {
    public final ObservableEmitter<Update> emitter;
    public final RemoteConfigService config;

    /**
     * Reads the values even when the task failed, because the task is never inspected.
     */
    @Override
    public final void onComplete(Task<Boolean> task) {
        try {
            // fetch remote config values
            boolean debugUpdateRequired = config.remoteConfig.getBoolean("force_update_required_debug");
            boolean updateRequired = config.remoteConfig.getBoolean("force_update_required");
            String storeAppId = config.remoteConfig.getString("force_update_store_app_id");
            long versionCode = config.remoteConfig.getLong("force_update_current_version");
            // Expects slash-separated year/month/day. A value that does not parse throws
            // ParseException, which leaves this callback unchecked, so no update is emitted.
            Date limitDate = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)
                    .parse(config.remoteConfig.getString("force_update_limit_date"));
            // create update object to be returned
            Update update = new Update(debugUpdateRequired, updateRequired, storeAppId, versionCode, limitDate,
                    config.info.getVersionCode());
            emitter.onNext(update);
        } catch (Throwable error) {
            // rethrowUnchecked always throws; the throw here only satisfies the compiler.
            throw rethrowUnchecked(error);
        }
    }

    public ForceUpdateEmitter(ObservableEmitter<Update> emitter, RemoteConfigService config) {
        this.emitter = emitter;
        this.config = config;
    }

    // rethrows checked exceptions such as ParseException without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // This unchecked cast is not checked at runtime, so the original exception passes through
        // unchanged.
        throw (T) thrown;
    }

}
