/*
 * Implements every OverlayListener callback with an empty body, so hide, show and touch events
 * passed to it have no effect.
 */
package app.engine.views;

import android.graphics.Rect;
import android.view.MotionEvent;

public class NoOpOverlayListener implements OverlayListener {

    @Override
    public void onHide() {}

    @Override
    public void onShow() {}

    @Override
    public void onTouch(Rect rect, MotionEvent event) {}
}
