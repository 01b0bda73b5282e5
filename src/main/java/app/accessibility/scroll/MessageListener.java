/*
 * Defines a callback that receives one text message at a time.
 */
package app.accessibility.scroll;

/**
 * Listener that receives text messages.
 */
public interface MessageListener {
    void onMessage(String txt);
}
