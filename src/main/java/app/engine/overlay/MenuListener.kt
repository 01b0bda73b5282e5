package app.engine.overlay

/**
 * Gesture events carry integer pairs, and a Callback is attached through setCallback.
 */
interface MenuListener {
    fun onDrag(dx: Int, dy: Int)
    fun onResize(dw: Int, dh: Int)
    fun onStart()
    fun onStop()
    fun onSwipe(dx: Int, dy: Int)
    fun onTap(dx: Int, dy: Int)
    fun setCallback(callback: Callback)
}
