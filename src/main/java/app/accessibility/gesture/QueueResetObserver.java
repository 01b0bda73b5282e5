package app.accessibility.gesture;

import app.accessibility.base.UnbindListener;

public final class QueueResetObserver implements UnbindListener {

    public final ActionQueue queue;

    public QueueResetObserver(ActionQueue queue) {
        this.queue = queue;
    }

    @Override
    public final void release() {
        queue.observers.clear();
        queue.pending.clear();
        // On unbind, listeners and queued steps are dropped, and the pause makes later enqueue
        // calls do nothing.
        queue.paused = true;
    }
}
