package app.engine.overlay

/**
 * Gesture events carry integer pairs, and a Callback is attached through setCallback.
 * Implemented by the engine OverlayController: setPoint = a pointer click at (x, y), setOrigin = a
 * pointer move, onTap = tap, onDrag = long press, onStop = back, onStart = release (teardown).
 */
interface MenuListener {
    fun onDrag(dx: Int, dy: Int)
    fun setPoint(x: Int, y: Int)
    fun onStart()
    fun onStop()
    fun setOrigin(x: Int, y: Int)
    fun onTap(dx: Int, dy: Int)
    fun setCallback(callback: Callback)
}
