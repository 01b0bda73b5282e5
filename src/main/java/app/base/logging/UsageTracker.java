/*
 * Measures how long the app spends running, minimized and with the screen off, using three
 * repeating timers whose tick listeners add to the totals kept here. Hub callbacks for
 * subscription and pause, plus a screen on/off receiver registered in the constructor, decide
 * which timer runs. Each change is logged as a Firebase event. The totals start from preferences,
 * so they carry across restarts.
 */
package app.base.logging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import app.input.view.RepeatTimer;
import app.settings.SettingsKeys;
import app.state.ListenerHub;

public class UsageTracker implements ListenerHub.Listener {
    public static final String TAG = "UsageTracker";

    public final RepeatTimer runningTimer;
    public final RepeatTimer minimizedTimer;
    public final RepeatTimer screenOffTimer;
    public final SettingsKeys settings;
    public final AnalyticsTracker analytics;

    /**
     * Whole seconds. They are loaded from preferences at construction and advanced by the tick
     * listeners, which also write them back.
     */
    public long totalRunningTime;
    public long totalMinimizedTime;
    public long totalScreenOffTime;

    public UsageTracker(Context context, SettingsKeys settings, AnalyticsTracker analytics) {
        // The contains check keeps a duplicate entry for this instance out of the hub's list.
        ListenerHub hub = ListenerHub.getInstance();
        if (!hub.listeners.contains(this)) {
            hub.listeners.add(this);
        }
        this.settings = settings;
        this.analytics = analytics;

        // Ticks every minute
        totalRunningTime = settings.preferences.getLong("total_running_time", 0);
        runningTimer = new RepeatTimer(60000, new RunningTimeListener(this));

        totalMinimizedTime = settings.preferences.getLong("total_minimized_time", 0);
        minimizedTimer = new RepeatTimer(60000, new MinimizedTimeListener(this));

        // Ticks every fifteen minutes
        totalScreenOffTime = settings.preferences.getLong("total_screen_off_time", 0);
        screenOffTimer = new RepeatTimer(900000, new ScreenOffTimeListener(this));

        final IntentFilter screenOnOffFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenOnOffFilter.addAction(Intent.ACTION_SCREEN_OFF);

        // Screen on and off broadcasts reach only receivers registered in code, so this receiver
        // is registered here at runtime.
        BroadcastReceiver onScreenStateChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action == null) return;

                if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                    UsageTracker.handleScreenStateChanged(UsageTracker.this, false);
                } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                    UsageTracker.handleScreenStateChanged(UsageTracker.this, true);
                }
            }
        };

        context.registerReceiver(onScreenStateChangeReceiver, screenOnOffFilter);
    }

    /**
     * Does nothing, not even logging, unless the hub reports subscribed. Screen on stops the
     * screen-off timer, then starts the minimized timer when paused and the running timer
     * otherwise. Screen off starts only the screen-off timer.
     */
    public static void handleScreenStateChanged(UsageTracker tracker, boolean screenOn) {
        if (!ListenerHub.getInstance().subscribed) return;
        if (screenOn) {
            tracker.screenOffTimer.stop();
            if (ListenerHub.getInstance().paused) {
                tracker.minimizedTimer.start();
            } else if (ListenerHub.getInstance().subscribed) {
                tracker.runningTimer.start();
            }
        } else {
            tracker.screenOffTimer.start();
            tracker.minimizedTimer.stop();
            tracker.runningTimer.stop();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("value", screenOn);
        tracker.analytics.firebaseAnalytics.logEvent("screen_state_change", bundle);
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        if (connected) {
            analytics.firebaseAnalytics.logEvent("start_a11y_service", null);
        } else {
            analytics.firebaseAnalytics.logEvent("stop_a11y_service", null);
        }
    }

    @Override
    public void onSubscriptionChanged(boolean subscribed) {
        // Stays 0 when subscribing, so that minimize event carries duration 0.
        int duration = 0;
        if (subscribed) {
            minimizedTimer.start();
            runningTimer.stop();
            screenOffTimer.stop();
        } else {
            // The total from stop() is cut to whole seconds, so 125400 becomes 125.
            long totalDuration = minimizedTimer.stop();
            duration = (int) (totalDuration / 1000);
            // The running timer resumes only if the hub still reports subscribed at this point.
            if (ListenerHub.getInstance().subscribed) {
                runningTimer.start();
            }
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("value", subscribed);
        bundle.putLong("duration", duration);
        analytics.firebaseAnalytics.logEvent("minimize", bundle);
    }

    @Override
    public void onPausedChanged(boolean paused) {
        if (paused) {
            // Pausing starts the running timer, stops the other two and logs start_engine with no
            // parameters.
            runningTimer.start();
            minimizedTimer.stop();
            screenOffTimer.stop();
            analytics.firebaseAnalytics.logEvent("start_engine", null);
        } else {
            // The stop_engine duration is the running timer's total cut to whole seconds and
            // stored as an int.
            long totalDuration = runningTimer.stop();
            int duration = (int) (totalDuration / 1000);
            minimizedTimer.stop();
            screenOffTimer.stop();
            Bundle bundle = new Bundle();
            bundle.putInt("duration", duration);
            analytics.firebaseAnalytics.logEvent("stop_engine", bundle);
        }
    }
}
