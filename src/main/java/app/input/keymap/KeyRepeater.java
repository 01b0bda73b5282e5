package app.input.keymap;

import android.os.Handler;
import android.view.KeyEvent;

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

    /**
     * A key went down or up. The first down marks the action pressed, queues it for the repeat
     * ticks if it repeats (starting the ticks when the queue was empty) and reports it; the up
     * clears it, stops the ticks once nothing repeatable is held, and reports it. Key auto-repeat
     * downs of an action already held are dropped, as the ticks repeat it.
     */
    public void onKey(int action, ButtonAction button) {
        final KeyPressTracker tracker = this.tracker;
        final int index = button.ordinal();
        if (KeyEvent.ACTION_DOWN == action) {
            if (tracker.pressed[index]) {
                return;
            }
            tracker.pressed[index] = true;
            if (button.isRepeatable()) {
                if (tracker.queue.isEmpty()) {
                    handler.postDelayed(repeatTask, 55L);
                }
                tracker.queue.add(button);
            }
        } else if (KeyEvent.ACTION_UP == action) {
            tracker.pressed[index] = false;
            tracker.queue.remove(button);
            if (tracker.queue.isEmpty()) {
                handler.removeCallbacks(repeatTask);
            }
        } else {
            return;
        }
        if (null != callback) {
            callback.onKeyRepeat(action, button);
        }
    }

    /**
     * The key map changed: the keys held under the old map are dropped.
     */
    public void onMappingLoaded() {
        reset();
    }

    public interface Callback {
        void onKeyRepeat(int action, ButtonAction button);
    }
}
