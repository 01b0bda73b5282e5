/*
 * Static helper that wraps a URL string in an ACTION_VIEW intent and starts it. When no installed
 * app handles the intent, the failure is logged as a warning with the URL and swallowed, so
 * callers get no sign that nothing opened.
 */
package app.infrastructure;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Opens a web address in whatever app handles it.
 */
public final class UrlOpener {
    public static final String TAG = UrlOpener.class.getSimpleName();

    public static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The context may be the application context, which needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no activity to open " + url, e);
        }
    }
}
