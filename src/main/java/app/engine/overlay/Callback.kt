package app.engine.overlay

/**
 * Single-method hook that a MenuListener receives through setCallback.
 */
interface Callback {
    fun onTrigger()
}
