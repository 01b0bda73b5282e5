package app.license.remote;

import android.util.Log;

/**
 * Stateless, so a single shared instance is enough. It only logs the outcome and never emits
 * values.
 */
public final class ConfigFetchLogger implements e.c.b.b.g.c_2 {
    public static final ConfigFetchLogger INSTANCE = new ConfigFetchLogger();

    @Override
    public final void a(e.c.b.b.g.g_2 task) {
        if (task.l()) {
            Log.d(RemoteConfigService.TAG, "remote license config is fetched");
        } else {
            Log.d(RemoteConfigService.TAG, "failed to fetch license config data");
        }
    }

}
