package app.accessibility.gesture2;

/**
 * Holds only a GestureController reference and defines no behaviour.
 */
public final class StateHolder {

    public final GestureController owner;

    public StateHolder(GestureController owner) {
        this.owner = owner;
    }
}
