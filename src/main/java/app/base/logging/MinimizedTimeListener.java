/*
 * Adds each tick's elapsed time to the tracker's minimized total, saves the total to preferences
 * and reports its duration bucket.
 */
package app.base.logging;

import android.util.Log;

import app.input.view.RepeatTimer;

public final class MinimizedTimeListener implements RepeatTimer.TickListener {
    public final UsageTracker usageTracker;

    @Override
    public final void onTick(int elapsedMillis) {
        UsageTracker tracker = this.usageTracker;
        Log.d(UsageTracker.TAG, "mTotalMinimizedTime");
        // Integer division drops sub-second remainders: a 60000 ms tick adds 60, and a 1500 ms
        // tick adds 1.
        long total = tracker.totalMinimizedTime + ((long) (elapsedMillis / 1000));
        tracker.totalMinimizedTime = total;
        tracker.settings.preferences.edit().putLong("total_minimized_time", total).apply();
        tracker.analytics.logSessionDuration("total_minimized_time", tracker.totalMinimizedTime);
    }

    public MinimizedTimeListener(UsageTracker tracker) {
        this.usageTracker = tracker;
    }
}
