package app.accessibility.gesture

/**
 * Runs each task synchronously on the caller's thread, so flush has nothing pending.
 */
class NoOpOverlayRemover : TaskDispatcher {
    override fun post(task: Runnable) {
        // Nothing to remove, run the task right away
        task.run()
    }

    override fun flush() {
        // No-op
    }
}
