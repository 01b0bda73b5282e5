package app.license.remote;

import app.remoteconfig.core.Update;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ForceUpdateEmitter implements e.c.b.b.g.c_2 {
    public final g.a.c_2 emitter;
    public final RemoteConfigService config;

    /**
     * Reads the values even when the task failed, because the task is never inspected.
     */
    @Override
    public final void a(e.c.b.b.g.g_2 task) {
        try {
            // fetch remote config values
            boolean debugUpdateRequired = config.remoteConfig.b("force_update_required_debug");
            boolean updateRequired = config.remoteConfig.b("force_update_required");
            String apiUrl = config.remoteConfig.d("force_update_store_app_id");
            long versionCode = config.remoteConfig.c("force_update_current_version");
            // Expects slash-separated year/month/day. A value that does not parse throws
            // ParseException, which leaves this callback unchecked, so no update is emitted.
            Date limitDate = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)
                    .parse(config.remoteConfig.d("force_update_limit_date"));
            // create update object to be returned
            Update update = new Update(debugUpdateRequired, updateRequired, apiUrl, versionCode, limitDate,
                    config.info.getVersionCode());
            emitter.b(update);
        } catch (Throwable error) {
            // rethrowUnchecked always throws; the throw here only satisfies the compiler.
            throw rethrowUnchecked(error);
        }
    }

    public ForceUpdateEmitter(g.a.c_2 emitter, RemoteConfigService config) {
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
