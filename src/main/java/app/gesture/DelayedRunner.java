package app.gesture;

import android.os.Handler;
import android.os.SystemClock;

public class DelayedRunner {
    public static final String TAG = "DelayedRunner";
    /** Retries allowed per gesture, until reset() restores them. */
    public static final int MAX_RETRIES = 3;
    /** The n-th retry runs n times this long after its request. */
    public static final long RETRY_DELAY_MS = 200L;
    public final Object lock = this;
    public final Handler handler;
    public int count;
    public long pendingTime;

    public DelayedRunner(Handler handler) {
        this.handler = handler;

        this.count = 0;
        this.pendingTime = -1;
    }

    /**
     * Posts the task after a delay that grows with each retry, under the lock token so reset()
     * removes it. Returns false, posting nothing, once the retries are used up.
     */
    public boolean run(Runnable task) {
        if (count >= MAX_RETRIES) {
            return false;
        }
        count++;
        pendingTime = SystemClock.uptimeMillis() + RETRY_DELAY_MS * count;
        handler.postAtTime(task, lock, pendingTime);
        return true;
    }

    public void reset() {
        count = 0;
        pendingTime = -1;
        // lock is this instance, so only messages posted with it as the token are removed.
        handler.removeCallbacksAndMessages(lock);
    }
}
