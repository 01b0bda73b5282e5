/*
 * Plain mutable holder with no logic of its own; callers set and read the four public fields
 * directly.
 */
package app.input.view;

/**
 * Holds whether the line is set, whether it is vertical, and its slope and intercept.
 */
public class SnapLine {
    public boolean active = false;
    public boolean vertical = false;
    public float slope = 0;
    public float intercept = 0;
}
