package app.accessibility.gesture;

/**
 * The contract for posting Runnable tasks and flushing them later.
 */
public interface TaskDispatcher {
    void post(Runnable task);
    void flush();
}
