/*
 * Turns a click on its view into one rightward scroll command queued on the scroll mode
 * controller's executor. The point is read at click time, so each scroll uses the latest center
 * the touch listener stored, or the controller's starting x and y before any release.
 */
package app.actionviews;

import android.view.View;

import app.accessibility.gesture.action.ScrollRightCommand;
import app.controllers.ScrollModeController;

public final class ScrollRightClickListener implements View.OnClickListener {
    public final ScrollModeView owner;
    public ScrollRightClickListener(ScrollModeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Reports activity to the owner before the scroll is sent.
        owner.onInteraction();
        ScrollModeController controller = owner.controller;
        // Sends a rightward scroll of scrollStep at the controller's x, y, which ScrollCenterTouchListener
        // updates on release.
        controller.executor.enqueue(new ScrollRightCommand(controller.scrollStep, controller.x, controller.y));
    }
}
