/*
 * An accessibility service base that forwards framework callbacks to registered listeners: each
 * accessibility event goes to eventListeners, each interrupt goes to interruptListeners, and
 * unbinding releases every entry of unbindListeners. Connecting the service triggers injection of
 * holder from the application's component. Both onServiceConnected and onUnbind read holder, so a
 * missing injection throws at once.
 */
package app.accessibility.base

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.view.accessibility.AccessibilityEvent
import app.factory.service.Holder
import app.infrastructure.AppBase

abstract class ObservableAccessibilityService : AccessibilityService() {

    @JvmField val unbindListeners = UnbindListeners()
    /**
     * This list is public and has no duplicate check like addEventListener's, so a listener added
     * twice here is notified twice per interrupt.
     */
    val interruptListeners: ArrayList<InterruptListener> = ArrayList()
    protected val eventListeners: ArrayList<AccessibilityEventListener> = ArrayList()

    lateinit var holder: Holder

    interface InterruptListener {
        fun notifyInterrupt()
    }

    interface AccessibilityEventListener {
        fun onEvent(event: AccessibilityEvent)
    }

    /** A listener already registered is not added twice, so one removeEventListener drops it. */
    fun addEventListener(listener: AccessibilityEventListener) {
        if (!eventListeners.contains(listener)) {
            eventListeners.add(listener)
        }
    }

    fun removeEventListener(listener: AccessibilityEventListener) {
        eventListeners.remove(listener)
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        // Called in insertion order; adding or removing a listener inside onEvent throws
        // ConcurrentModificationException.
        eventListeners.forEach {
            it.onEvent(event)
        }
    }

    override fun onInterrupt() {
        interruptListeners.forEach {
            it.notifyInterrupt()
        }
    }

    /**
     * Injection waits until the framework connects the service, so reading holder before this
     * point throws.
     */
    override fun onServiceConnected() {
        super.onServiceConnected()

        (application as AppBase).appComponent.injectObservableAccessibilityService(this)
        // fails fast if the injection did not set the holder
        holder
    }

    override fun onUnbind(intent: Intent): Boolean {
        // Reading the lateinit property throws before any listener is released if injection never
        // ran.
        holder
        // This loop does not empty the list, so listeners still in it are released again on a
        // later unbind.
        unbindListeners.listeners.forEach {
            it.release()
        }
        // Returning false means onRebind is not called when a client binds again.
        return false
    }
}
