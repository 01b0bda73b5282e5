package app.accessibility.control;

/**
 * Only keeps a reference to its GestureController and defines no behaviour.
 */
public final class ContextHolder {

    public final GestureController owner;

    public ContextHolder(GestureController owner) {
        this.owner = owner;
    }
}
