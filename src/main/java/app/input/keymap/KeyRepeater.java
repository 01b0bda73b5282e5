package app.input.keymap;

import android.os.Handler;

/**
 *         It notifies the owner through its callback, to perform the given operation
 */
public class KeyRepeater {
    public static final String TAG = KeyMapper.class.getSimpleName();

    public final Handler handler;
    public final KeyPressTracker tracker;

    public KeyRepeater.Callback callback;
    public Runnable repeatTask;

    public KeyRepeater() {
        // Handler() binds to the looper of the constructing thread, so this must be built on a
        // thread that has one.
        this.handler = new Handler();
        this.tracker = new KeyPressTracker();
        // The task reposts whatever repeatTask holds, so replacing this field changes what gets
        // rescheduled.
        this.repeatTask = new KeyRepeatTask(this);
    }

    /**
     * Cancels the pending repeat, then empties the queue and clears every press flag, so repeating
     * restarts with nothing held.
     */
    public void reset() {
        // disables key repeating
        handler.removeCallbacks(repeatTask);
        final KeyPressTracker tracker = this.tracker;
        tracker.queue.clear();
        for (int i = 0; i < tracker.pressed.length; i++) {
            tracker.pressed[i] = false;
        }
    }

    public interface Callback {
        void onKeyRepeat(int repeatCount, ButtonAction button);
    }
}
