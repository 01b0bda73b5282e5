/*
 * Adds itself to the ListenerHub singleton's listeners as soon as it is constructed. It then
 * writes each connection, subscription and paused change it receives to the log under its
 * class-name tag.
 */
package app.accessibility.service

import android.content.Context
import android.util.Log
import app.state.ListenerHub

/**
 * The engine listener the service registers on the hub while it is connected (the service removes
 * it again on unbind). It logs the hub's state changes.
 */
class EngineStateLogger(val context: Context) : ListenerHub.Listener {

    /**
     * Registering inside init hands this object to the hub before its construction finishes.
     */
    init {
        val hub = ListenerHub.getInstance()
        // The contains check keeps the listener from appearing twice in the hub's list.
        if (!hub.listeners.contains(this)) {
            hub.listeners.add(this)
        }
    }

    override fun onConnectionChanged(connected: Boolean) {
        Log.i(TAG, "service connected: $connected")
    }

    override fun onSubscriptionChanged(subscribed: Boolean) {
        Log.i(TAG, "engine minimized: $subscribed")
    }

    override fun onPausedChanged(paused: Boolean) {
        Log.i(TAG, "engine running: $paused")
    }

    companion object {
        val TAG: String = EngineStateLogger::class.java.simpleName
    }
}
