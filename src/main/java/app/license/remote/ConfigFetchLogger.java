package app.license.remote;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Stateless, so a single shared instance is enough. It only logs the outcome and never emits
 * values.
 */
public final class ConfigFetchLogger implements OnCompleteListener<Boolean> {
    public static final ConfigFetchLogger INSTANCE = new ConfigFetchLogger();

    @Override
    public final void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            Log.d(RemoteConfigService.TAG, "remote license config is fetched");
        } else {
            Log.d(RemoteConfigService.TAG, "failed to fetch license config data");
        }
    }

}
