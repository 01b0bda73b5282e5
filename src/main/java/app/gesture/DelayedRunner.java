package app.gesture;

import android.os.Handler;

public class DelayedRunner {
    public static final String TAG = "l";
    public final Object lock = this;
    public final Handler handler;
    public int count;
    public long pendingTime;

    public DelayedRunner(Handler handler) {
        this.handler = handler;

        this.count = 0;
        this.pendingTime = -1;
    }

    public void reset() {
        count = 0;
        pendingTime = -1;
        // lock is this instance, so only messages posted with it as the token are removed.
        handler.removeCallbacksAndMessages(lock);
    }
}
