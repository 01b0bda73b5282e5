package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Supplies the coroutine dispatcher to use.
 */
interface DispatcherProvider {
    /**
     * Gets the dispatcher.
     */
    fun getDispatcher(): CoroutineDispatcher
}
