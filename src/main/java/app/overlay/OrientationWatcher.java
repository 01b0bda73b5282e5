/*
 * Tracks the device orientation for the overlays. The constructor reads the current orientation
 * from the context's configuration and registers the watcher for component callbacks. Each
 * configuration change then stores the new orientation and, if a callback is set, calls its
 * onOrientationChanged. Other code reads the orientation field directly.
 */
package app.overlay;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

import java.util.List;

public class OrientationWatcher implements ComponentCallbacks {
    public final List<ActionButton> entries;
    public final Context context;
    public int orientation;
    public OrientationCallback callback;
    /**
     * Set while the overlay is minimized: the open button of the menu is drawn half transparent.
     */
    public boolean minimized;

    public OrientationWatcher(Context context, List<ActionButton> entries) {
        this.entries = entries;
        this.context = context;
        orientation = context.getResources().getConfiguration().orientation;
        context.registerComponentCallbacks(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        this.orientation = newConfig.orientation;
        // With no callback set, only the stored orientation changes.
        if (callback != null) {
            ((ActionMenu) callback).onOrientationChanged();
        }
    }

    @Override
    public void onLowMemory() { }

    public interface OrientationCallback {
        void onOrientationChanged();
    }
}
