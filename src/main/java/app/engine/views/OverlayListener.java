/*
 * Callbacks for an overlay being hidden, shown or touched; each touch arrives with a clip
 * rectangle.
 */
package app.engine.views;

import android.graphics.Rect;
import android.view.MotionEvent;

public interface OverlayListener {
    void onHide();

    void onShow();

    void onTouch(Rect clip, MotionEvent event);
}
