package app.overlay

import android.util.Log
import android.view.View
import android.widget.Button
import app.ui.dock.widget.DockActionView

/**
 * A button to be shown in one of the overlays.
 *
 * Each `ActionButton` will be reused in several views.
 * It can be bound or unbound from an actual `DockActionView`
 */

class ActionButton(
        /**
         * button id on Overlay views
         */
        @JvmField val id: Int,

        /**
         * key of this button
         */
        val key: String,
        @JvmField var iconRes: Int,

        var textRes: Int,

        val premium: Boolean,

        /**
         * overlay type in which this button can be shown
         */
        var onlyFor: Overlay.OverlayMode) : View.OnClickListener {
    private var boundButton: DockActionView? = null

    /**
     * allows attaching a client specific object to this button,
     * such as an associated view
     */
    var tag: Any? = null

    /**
     * Wheter this button is visible or not in the different overlays.
     */
    var enabled = true

    /**
     * callback invoked with an reference to this instance
     * when this button is clicked.
     */
    var clickCallback: ((button: ActionButton) -> Unit)? = null

    /**
     * callback invoked once this instance gets unbound with
     * a reference to it.
     */
    var unbindCallback: ((button: ActionButton) -> Unit)? = null

    /**
     * Binds this instance to a button which will represent it to the user.
     * From that moment on clicks on it are forwarded to [clickCallback].
     * @param actualButton the actual button that will represent this instance to the user.
     */
    fun bind(actualButton: DockActionView) {
        // Only one view can be bound at a time, so call unbind first. This throws Error rather
        // than Exception, which a catch of Exception will not stop.
        if (boundButton != null) {
            Log.e(TAG, "already bound Button")
            throw Error("already bound button")
        }
        boundButton = actualButton
        actualButton.setOnClickListener(this)
    }

    /**
     * An action button might be invisible and disabled when
     * * It is disabled for a certain view type
     * * It has been disabled with a call to [enabled]
     * @param type Type of menu view
     * @return wether the button is visible in this view or not
     */
    fun isVisibleFor(type: Overlay.OverlayMode): Boolean {
        // NONE means the button appears in every overlay mode. Setting enabled to false hides it
        // everywhere.
        return enabled && (onlyFor == type || onlyFor == Overlay.OverlayMode.NONE)
    }

    /**
     * The stored resource is used by later bindings. The bound view's text changes at once.
     */
    fun updateTextRes(textRes: Int) {
        this.textRes = textRes
        val btn = boundButton
        if (btn != null) {
            btn.setText(textRes)
        }
    }

    /**
     * unbinds this instance from any backing button
     */
    fun unbind() {
        // Unbinding an unbound button only logs a warning, so repeated calls are harmless.
        if (boundButton == null) {
            Log.w(TAG, "trying to unbinding not bound object (id: $id)")
        } else {
            // unbindCallback runs while the view is still bound, before its click listener is
            // removed.
            unbindCallback?.invoke(this)
            boundButton!!.setOnClickListener(null)
        }
        boundButton = null
    }

    override fun onClick(v: View) {
        clickCallback?.invoke(this)
    }

    companion object {
        private val TAG = ActionButton::class.java.simpleName
    }
}
