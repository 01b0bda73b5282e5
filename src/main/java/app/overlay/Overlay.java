/*
 * Common contract for the overlay kinds in OverlayMode, so OverlayManager can swap them behind one
 * type.
 */
package app.overlay;

import android.view.View;

public interface Overlay {
    OverlayMode getType();

    View getView();

    void show();

    void destroy();

    int clickAt(int x, int y);

    boolean isMovable(int x, int y);

    void dismiss();

    enum OverlayMode {
        BIG,
        DOCKED,
        NONE
    }
}
