package app.input.keymap;

import android.view.KeyEvent;

public final class KeyRepeatTask implements Runnable {
    public final KeyRepeater owner;

    @Override
    public final void run() {
        // Reposted before the loop, so the next 55 ms tick is queued even when the queue is empty
        // or a callback throws; KeyRepeater.reset() removes it.
        final KeyRepeater owner = this.owner;
        // reschedules itself and repeats every queued repeatable action
        owner.handler.postDelayed(owner.repeatTask, 55L);
        // The key action passed is always ACTION_DOWN, and the callback is read again for each action.
        for (ButtonAction action : owner.tracker.queue) {
            if (action != null && action.isRepeatable()) {
                final KeyRepeater.Callback callback = owner.callback;
                if (callback != null) {
                    callback.onKeyRepeat(KeyEvent.ACTION_DOWN, action);
                }
            }
        }
    }

    public KeyRepeatTask(KeyRepeater owner) {
        this.owner = owner;
    }
}
