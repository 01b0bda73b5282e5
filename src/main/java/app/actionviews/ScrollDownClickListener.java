/*
 * Turns a click on its view into one downward scroll command queued on the scroll mode
 * controller's executor. The point is read at click time, so each scroll uses the latest center
 * the touch listener stored, or the controller's starting x and y before any release.
 */
package app.actionviews;

import android.view.View;

import app.accessibility.gesture.action.ScrollDownCommand;
import app.controllers.ScrollModeController;

public final class ScrollDownClickListener implements View.OnClickListener {
    public final ScrollModeView owner;
    public ScrollDownClickListener(ScrollModeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Reports activity to the owner before the scroll is sent.
        owner.onInteraction();
        ScrollModeController controller = owner.controller;
        // Sends a downward scroll of scrollStep at the controller's x, y, which ScrollCenterTouchListener
        // updates on release.
        controller.executor.enqueue(new ScrollDownCommand(controller.scrollStep, controller.x, controller.y));
    }
}
