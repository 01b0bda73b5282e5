/*
 * Tracks which actions are held and queues the held repeatable ones.
 */
package app.input.keymap;

import java.util.ArrayList;

public class KeyPressTracker {
    public final ArrayList<ButtonAction> queue = new ArrayList<>(5);
    public final boolean[] pressed = new boolean[ButtonAction.values().length];

    public KeyPressTracker() {
    }
}
