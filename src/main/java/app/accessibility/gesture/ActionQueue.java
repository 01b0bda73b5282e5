package app.accessibility.gesture;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.accessibility.base.UnbindListeners;

/**
 * Queue for {@link ActionStep} objects.
 */
public class ActionQueue {

    public final GesturePerformer controller;
    public final List<QueueListener> observers = new ArrayList<>();
    public final ArrayDeque<ActionStep> pending = new ArrayDeque<>();
    public boolean paused = false;

    public ActionQueue(GesturePerformer controller, UnbindListeners unbindListeners) {
        this.controller = controller;
        // Replaces any listener already set on the controller.
        controller.listener = new GesturePerformer.Listener() {
            @Override
            public void onGestureCompleted() {
                finishHead();
            }

            // A cancelled step is reported to the observers through onCancelled (the mode panels
            // close on it: GestureListener.cancel), then it ends like a completed one, so the
            // observers restore their state and the queue moves on.
            @Override
            public void onGestureCancelled() {
                if (!pending.isEmpty()) {
                    for (QueueListener observer : observers) {
                        observer.onCancelled(pending.getFirst());
                    }
                }
                finishHead();
            }
        };
        final QueueResetObserver observer = new QueueResetObserver(this);
        Objects.requireNonNull(unbindListeners);
        if (!unbindListeners.listeners.contains(observer)) {
            unbindListeners.listeners.add(observer);
        }
    }

    public void addListener(QueueListener listener) {
        // Duplicates are judged by equals and rejected.
        if (observers.contains(listener)) throw new IllegalArgumentException("listener already exists");
        observers.add(listener);
    }

    public final void dispatchNext() {
        if (pending.isEmpty()) return;
        // Performs the head step without removing it from pending.
        pending.getFirst().perform(controller);
    }

    /**
     * Removes the step that has just run, tells the observers it finished, then runs the next one.
     * Nothing is left to remove once the unbind reset has cleared the queue. A step an observer
     * enqueues into the emptied queue is started by enqueue itself.
     */
    public final void finishHead() {
        ActionStep step = pending.pollFirst();
        if (step == null) return;
        boolean more = !pending.isEmpty();
        for (QueueListener observer : observers) {
            observer.onFinished(step);
        }
        if (more) dispatchNext();
    }

    public void enqueue(ActionStep step) {
        if (!paused) {
            // Only an empty queue starts dispatch; otherwise the step waits behind the head. While
            // paused, steps are dropped.
            boolean idle = pending.isEmpty();
            pending.add(step);
            if (idle) dispatchNext();
        }
    }

    public interface QueueListener {
        /** The step was cancelled (it is then also reported finished). */
        void onCancelled(ActionStep step);
        void onFinished(ActionStep step);
    }
}
