package app.gesture.analytics;

/**
 * Receives gesture names from GestureReporter; the object argument may be null.
 */
public interface GestureSink {

    void reportSimpleGesture(String name);

    void reportGesture(String gesture, String object);

}
