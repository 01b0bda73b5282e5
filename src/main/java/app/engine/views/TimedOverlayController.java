/*
 * Polls a ProgressTimer every 50 ms for overlay listeners. startTimer restarts the timer with a
 * new duration and schedules repeatRunnable, which reschedules itself before each onTick until
 * stopTimer removes it. The wait-time preference is read at construction and on each change, and
 * timeout keeps it multiplied by 100. onHide unregisters the preference listener, stops the timer,
 * then calls onRelease; subclasses supply onRelease and onTick.
 */
package app.engine.views;

import android.content.SharedPreferences;
import android.os.Handler;

import app.settings.SettingsKeys;
import app.input.view.ProgressTimer;

/**
 * Overlay listener driven by a single repeating timer
 */
public abstract class TimedOverlayController implements OverlayListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    public final ControlSurface view;
    public final SettingsKeys settings;
    public final Handler handler = new Handler();
    public final ProgressTimer timer = new ProgressTimer(1000L);
    public long timeout;
    public final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Posting before onTick means a stopTimer call made inside onTick still cancels the
            // run that was just queued.
            handler.postDelayed(this, 50);
            onTick(timer);
        }
    };

    public TimedOverlayController(ControlSurface view, SettingsKeys settings) {
        this.view = view;
        this.settings = settings;

        settings.preferences.registerOnSharedPreferenceChangeListener(this);
        // Example: a stored wait time of 5 gives a timeout of 500.
        timeout = settings.preferences.getInt(settings.waitTimeKey, settings.waitTimeDefault) * 100;
    }

    @Override
    public void onHide() {
        // After this, wait-time changes no longer update timeout.
        settings.preferences.unregisterOnSharedPreferenceChangeListener(this);
        stopTimer();
        onRelease();
    }

    public void startTimer(long timerDuration) {

            // Removing first keeps a repeated startTimer from running two polling chains at once.
            handler.removeCallbacks(repeatRunnable);
            handler.postDelayed(repeatRunnable, 50);

            timer.setStartTime(System.currentTimeMillis());
            timer.setDuration(timerDuration);

    }

    public void stopTimer() {
        handler.removeCallbacks(repeatRunnable);
        timer.setStartTime(0);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (settings.waitTimeKey.equals(key)) {
            timeout = settings.preferences.getInt(settings.waitTimeKey, settings.waitTimeDefault) * 100;
        }
    }

    public abstract void onRelease();

    public abstract void onTick(ProgressTimer timer);
}
