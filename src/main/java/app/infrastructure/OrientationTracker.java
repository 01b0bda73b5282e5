/*
 * Remembers the last known screen orientation and tells every registered listener when a new
 * configuration changes it.
 */
package app.infrastructure;

import android.content.Context;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

public class OrientationTracker {
    public int orientation;
    public final List<OrientationListener> listeners = new ArrayList<>();

    public OrientationTracker(Context context) {
        this.orientation = context.getResources().getConfiguration().orientation;
    }

    public void updateOrientation(Configuration configuration) {
        int newOrientation = configuration.orientation;
        // Listeners fire only on an actual change, so a configuration with the same orientation as
        // before notifies no one.
        if (newOrientation != this.orientation) {
            // The field is updated before notifying, so listeners that read it see the new value.
            this.orientation = newOrientation;
            for (OrientationListener orientationListener : this.listeners) {
                orientationListener.onOrientationChanged(this.orientation);
            }
        }
    }

    public interface OrientationListener {
        void onOrientationChanged(int orientation);
    }
}
