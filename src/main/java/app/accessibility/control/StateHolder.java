package app.accessibility.control;

/**
 * Holds only a GestureController reference and defines no behaviour.
 */
public final class StateHolder {

    public final GestureController owner;

    public StateHolder(GestureController owner) {
        this.owner = owner;
    }
}
