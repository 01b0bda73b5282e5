/*
 * Reports what percentage of a fixed duration has passed since a caller-set start time, using the
 * wall clock. Callers should call setStartTime first, because startTime begins at 0.
 */
package app.input.view;

public class ProgressTimer {
    public long startTime;
    public long duration;

    public ProgressTimer(long durationMs) {
        if (durationMs < 0)
            throw new AssertionError();
        this.duration = durationMs;
        startTime = 0;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getProgress() {
        // A zero duration returns 0 here, which avoids the division by zero below.
        if (0 == duration)
            return 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > duration)
            return 100;
        // For example, a duration of 2000 and an elapsed time of 500 gives 100*500/2000 = 25.
        return (int)((100 * elapsed) / duration);
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - startTime > duration;
    }
}
