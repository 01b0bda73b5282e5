package app.overlay.touch;

import app.input.listener.OverlayLayer;
import app.input.listener.OverlayWindows;

/**
 * Feeds the key and generic motion events of the overlay's focusable middle layer to the handler.
 */
public class OverlayInputBinder {
    public final OverlayWindows manager;
    public final OverlayInputHandler handler;
    /** Set by the owner before it starts the handler, cleared before it resets it. */
    public boolean started = false;

    public OverlayInputBinder(OverlayWindows manager, OverlayInputHandler handler) {
        this.manager = manager;
        this.handler = handler;
        // Key events reach only the focused view, so the layer takes the focus.
        final OverlayLayer view = manager.dock;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(handler);
        view.setOnGenericMotionListener(handler);
        view.requestFocus();
        handler.attach(this);
    }
}
