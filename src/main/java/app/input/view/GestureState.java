package app.input.view;

/**
 * Holds whether a gesture is active, whether it moved, and a position.
 */
public class GestureState {
    public boolean active = false;
    public boolean moved = false;
    public float x = 0;
    public float y = 0;
}
