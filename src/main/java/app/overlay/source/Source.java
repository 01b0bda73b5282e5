/*
 * Single-method supplier that returns an untyped Object, which callers must cast.
 */
package app.overlay.source;

/**
 * Hands out the object a host keeps for its children (the activities give their UiComponent to
 * their fragments).
 */
public interface Source {
    Object provide();
}
