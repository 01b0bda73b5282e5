/*
 * Declares two int getters for key repeat timing: delay and interval.
 */
package app.input.keymap;

public interface KeyRepeatConfig {
    int getInitialDelay();
    int getRepeatInterval();
}
