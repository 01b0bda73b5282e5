/*
 * Overlay for the NONE mode that does nothing. It holds a blank View so the container still has a
 * view to add. show, destroy and dismiss are empty, clickAt returns -1 and isMovable returns false
 * for every point.
 */
package app.overlay;

import android.content.Context;
import android.view.View;

public class NullOverlay implements Overlay {
    public final View view;

    public NullOverlay(Context context) {
        view = new View(context);
    }

    @Override
    public OverlayMode getType() {
        return OverlayMode.NONE;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void show() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public int clickAt(int x, int y) {
        return -1;
    }

    @Override
    public boolean isMovable(int x, int y) {
        return false;
    }

    @Override
    public void dismiss() {

    }
}
