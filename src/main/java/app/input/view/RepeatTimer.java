package app.input.view;

import android.os.Handler;

public class RepeatTimer {
    public interface TickListener {
        void onTick(int duration);
    }

    public final TickListener listener;
    public final int intervalMs;
    public final Handler handler = new Handler();
    public long startTime = 0;
    public long lastTick = 0;
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            lastTick = System.currentTimeMillis();
            listener.onTick(intervalMs);
            // Reschedules itself, so ticks repeat every intervalMs until removed.
            handler.postDelayed(this, intervalMs);
        }
    };

    public RepeatTimer(int intervalMs, RepeatTimer.TickListener listener) {
        this.listener = listener;
        this.intervalMs = intervalMs;
    }

    public void start() {
        // Drops any pending tick so a restart never leaves two chains running.
        handler.removeCallbacks(tickRunnable);
        startTime = lastTick = System.currentTimeMillis();
        handler.postDelayed(tickRunnable, intervalMs);
    }

    /**
     * Stops the timer, reports the remaining delta, and returns the total duration  lapsed since
     * the timer was started in millis.
     * @return the total duration lapsed since the timer was started in milliseconds.
     */
    public long stop() {
        // A zero startTime marks a stopped timer; a second stop returns 0 without a tick.
        if (0 == startTime)
            return 0;
        handler.removeCallbacks(tickRunnable);
        long end = System.currentTimeMillis();
        // Reports only the partial interval, e.g. last tick at 1000 and stop at 1300 reports 300.
        listener.onTick((int)(end - lastTick));
        long ret = end - startTime;
        startTime = 0;
        return ret;
    }
}
