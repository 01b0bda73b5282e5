package app.accessibility2;

/**
 * Listener that receives text messages.
 */
public interface MessageListener {
    void onMessage(String txt);
}
