/*
 * Accumulates screen-off time from timer ticks in the tracker's field and in preferences, and
 * reports the total's duration bucket.
 */
package app.base.logging;

import android.util.Log;

import app.input.view.RepeatTimer;

public final class ScreenOffTimeListener implements RepeatTimer.TickListener {
    public final UsageTracker usageTracker;

    @Override
    public final void onTick(int elapsedMillis) {
        UsageTracker tracker = this.usageTracker;
        Log.d(UsageTracker.TAG, "mTotalScreenOffTime");
        // Elapsed milliseconds become whole seconds first, so a 900000 ms tick moves a total of
        // 5400 to 6300.
        long total = tracker.totalScreenOffTime + ((long) (elapsedMillis / 1000));
        tracker.totalScreenOffTime = total;
        tracker.settings.preferences.edit().putLong("total_screen_off_time", total).apply();
        tracker.analytics.logSessionDuration("total_screen_off_time", tracker.totalScreenOffTime);
    }

    public ScreenOffTimeListener(UsageTracker tracker) {
        this.usageTracker = tracker;
    }
}
