package app.overlay.touch;

import android.view.View;

/**
 * Receives the key and generic motion events of the overlay's focused view; OverlayInputBinder
 * attaches it, starts it once and resets it when the overlay goes.
 */
public abstract class OverlayInputHandler implements View.OnKeyListener, View.OnGenericMotionListener {

    public abstract void attach(OverlayInputBinder source);

    public abstract void start();

    public abstract void reset();
}
