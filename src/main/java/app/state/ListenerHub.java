/*
 * Holds connection, subscription and paused flags and notifies each registered Listener of changes
 * by posting to a Handler. getInstance returns the hub held by ServiceComponentHolder.
 * setConnected and setSubscribed store the new value and post one callback per listener only when
 * the value differs from the stored one.
 */
package app.state;

import android.os.Handler;

import app.accessibility.control.ServiceComponentHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards updates to registered components
 */
public class ListenerHub {
    public final List<Listener> listeners;
    public final Handler handler;
    public boolean connected;
    public boolean subscribed;
    public boolean paused;

    public ListenerHub() {
        this.listeners = new ArrayList<>();
        // The no-argument Handler binds to the looper of the thread that constructs the hub, and
        // every listener callback runs there.
        this.handler = new Handler();

        this.connected = false;
        this.subscribed = false;
        this.paused = false;
    }


    /**
     * @return the singleton instance
     */
    public static ListenerHub getInstance() {
        // Returns the hub held by ServiceComponentHolder.instance; it is not created here.
        return ServiceComponentHolder.instance.listenerHub();
    }

    /**
     * Change the connection status
     */
    public void setConnected(boolean connected) {
        // Setting the same value again posts nothing. On a change, each listener gets its own
        // posted call carrying the new value, so callbacks run after this method returns.
        if (this.connected != connected) {
            this.connected = connected;
            for (Listener listener : listeners) {
                handler.post(() -> listener.onConnectionChanged(connected));
            }
        }
    }

    /**
     * Change the subscription status
     */
    public void setSubscribed(boolean subscribed) {
        // Like setConnected, this notifies only on an actual change and posts once per listener.
        if (this.subscribed != subscribed) {
            this.subscribed = subscribed;
            for (Listener listener : listeners) {
                handler.post(() -> listener.onPausedChanged(subscribed));
            }
        }
    }

    /**
     * Listen to state updates
     */
    public interface Listener {
        void onConnectionChanged(boolean connected);

        void onSubscriptionChanged(boolean subscribed);

        void onPausedChanged(boolean paused);
    }
}
