/*
 * JoystickOverlayController creates an OverlayController as this listener and hands it to
 * JoystickPresenter for the button actions. It calls release on it from onDismiss, whether or not
 * the input handler ever started.
 */
package app.engine.overlay

/**
 * Gesture events carry integer pairs, and a Callback is attached through setCallback.
 * Implemented by the engine OverlayController: onPointerClick = a pointer click at (x, y),
 * onPointerMove = a pointer move, onTap = tap, onLongPress = long press, performBack = back,
 * release = teardown.
 */
interface PointerActionListener {
    fun onLongPress(x: Int, y: Int)
    fun onPointerClick(x: Int, y: Int)
    fun release()
    fun performBack()
    fun onPointerMove(x: Int, y: Int)
    fun onTap(x: Int, y: Int)
    fun setCallback(callback: Callback)
}
