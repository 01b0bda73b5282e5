/*
 * Moves the scroll mode's center pointer to where the finger is lifted and keeps that point, so
 * the directional buttons later scroll there. On every touch event it reports interaction to the
 * owning ScrollModeView. On ACTION_UP it writes the raw screen coordinates into the owner's
 * controller, moves the on-screen pointer, and saves the pair in the controller's settings. The
 * landscape or portrait keys are chosen by the view's current orientation.
 */
package app.actionviews;

import android.view.MotionEvent;
import android.view.View;

import app.controllers.ScrollModeController;
import app.accessibility.gesture.settings.ScrollModeSettings;

public final class ScrollCenterTouchListener implements View.OnTouchListener {
    public final ScrollModeView owner;
    public ScrollCenterTouchListener(ScrollModeView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Every touch event counts as interaction, not just the release.
        owner.onInteraction();
        // Only the release point is applied, so the drag is not followed while the finger moves.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            ScrollModeController controller = owner.controller;
            // Raw coordinates are relative to the screen, not to this view.
            int x = (int) motionEvent.getRawX();
            // The int cast truncates toward zero, so a raw value of 540.7 becomes 540.
            int y = (int) motionEvent.getRawY();
            // The controller fields are set before the pointer moves and before saving, because
            // both preference writes read the point back from controller.x and controller.y.
            controller.x = x;
            controller.y = y;
            controller.view.moveCenterPointer(x, y);
            // the released position is stored under one of two pairs of keys
            if (controller.view.isLandscape()) {
                ScrollModeSettings settings = controller.scrollModePreferences;
                // apply() changes the in-memory values at once and writes to disk in the
                // background.
                settings.getPreferences().edit()
                        .putInt(settings.getLandscapeXKey(), controller.x)
                        .putInt(settings.getLandscapeYKey(), controller.y)
                        .apply();
            } else {
                ScrollModeSettings settings = controller.scrollModePreferences;
                settings.getPreferences().edit()
                        .putInt(settings.getPortraitXKey(), controller.x)
                        .putInt(settings.getPortraitYKey(), controller.y)
                        .apply();
            }
        }
        // Consumes every event so touches never pass through the handle.
        return true;
    }
}
