/*
 * On each tick, adds the elapsed seconds to the tracker's running total, saves it under
 * total_running_time and sets the matching duration bucket property.
 */
package app.base.logging;

import android.content.SharedPreferences;
import android.util.Log;

import app.input.view.RepeatTimer;

public final class RunningTimeListener implements RepeatTimer.TickListener {
    public final UsageTracker usageTracker;

    @Override
    public final void onTick(int elapsedMillis) {
        UsageTracker tracker = this.usageTracker;
        Log.d(UsageTracker.TAG, "mRunningTimeTracker");
        // The int division happens before widening, so 59999 ms adds 59 seconds.
        long total = tracker.totalRunningTime + ((long) (elapsedMillis / 1000));
        tracker.totalRunningTime = total;
        SharedPreferences.Editor edit = tracker.settings.preferences.edit();
        edit.putLong("total_running_time", total);
        // apply() writes asynchronously, so the analytics call below reads the in-memory field
        // rather than the stored value.
        edit.apply();
        tracker.analytics.logSessionDuration("total_running_time", tracker.totalRunningTime);
    }

    public RunningTimeListener(UsageTracker tracker) {
        this.usageTracker = tracker;
    }
}
