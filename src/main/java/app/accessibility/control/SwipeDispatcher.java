/*
 * Carries one GestureController, reachable through the public owner field, for any code that is
 * given this object.
 */
package app.accessibility.control;

/**
 * Holds only a GestureController reference and defines no behaviour.
 */
public final class SwipeDispatcher {

    public final GestureController owner;

    public SwipeDispatcher(GestureController owner) {
        this.owner = owner;
    }
}
