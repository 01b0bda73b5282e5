package app.accessibility.gesture;

import app.accessibility.base.UnbindListener;

public final class QueueResetObserver implements UnbindListener {

    public final ActionQueue state;

    public QueueResetObserver(ActionQueue state) {
        this.state = state;
    }

    @Override
    public final void release() {
        state.observers.clear();
        state.pending.clear();
        // On unbind, listeners and queued steps are dropped, and the pause makes later enqueue
        // calls do nothing.
        state.paused = true;
    }
}
