/*
 * Supplies Dispatchers.Main, so work dispatched with it runs on the main thread.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Provides the main dispatcher.
 */
class MainDispatcherProvider : DispatcherProvider {
    override fun getDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
