/*
 * Forwards post and flush calls to a swappable remover, which starts as one that runs tasks
 * immediately.
 */
package app.accessibility.gesture

open class OverlayRemoverProvider : TaskDispatcher {
    @JvmField
    var remover: TaskDispatcher = NoOpOverlayRemover()
    override fun post(task: Runnable) {
        remover.post(task)
    }

    override fun flush() {
        remover.flush()
    }
}
