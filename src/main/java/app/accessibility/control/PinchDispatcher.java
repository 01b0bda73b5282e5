/*
 * Gives code that holds this object access to one GestureController through the public owner
 * field.
 */
package app.accessibility.control;

/**
 * Only keeps a reference to its GestureController and defines no behaviour.
 */
public final class PinchDispatcher {

    public final GestureController owner;

    public PinchDispatcher(GestureController owner) {
        this.owner = owner;
    }
}
