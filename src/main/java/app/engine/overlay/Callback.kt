package app.engine.overlay

/**
 * Single-method hook that a PointerActionListener receives through setCallback.
 */
interface Callback {
    fun onTrigger()
}
