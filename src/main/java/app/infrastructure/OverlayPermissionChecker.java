/*
 * Tells whether the app may draw overlays; below API 23 there is no runtime check, so the answer
 * is true.
 */
package app.infrastructure;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class OverlayPermissionChecker {
    public final Context context;

    public OverlayPermissionChecker(Context context) {
        this.context = context;
    }

    public boolean hasOverlayPermission() {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this.context);
    }
}
