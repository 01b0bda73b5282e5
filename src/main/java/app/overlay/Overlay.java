package app.overlay;

import android.view.View;

public interface Overlay {
    OverlayMode getType();

    View getView();

    void show();

    void destroy();

    int computeOffset(int width, int height);

    boolean isMovable(int x, int y);

    void dismiss();

    /**
     * Selects which Overlay implementation OverlayManager creates.
     */
    enum OverlayMode {
        BIG,
        DOCKED,
        NONE
    }
}
