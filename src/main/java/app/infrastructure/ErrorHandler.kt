package app.infrastructure

/**
 * All errors should go into this handler.
 */
interface ErrorHandler {
    /**
     * Takes any Throwable, errors and exceptions alike, and returns nothing to the caller.
     */
    fun onError(error: Throwable)
}
