/*
 * Handles a click by calling onReady on the scroll mode controller's service, seen as a
 * DefaultModeRestorer. The stored center point, the settings and the executor's queue are left
 * untouched here.
 */
package app.actionviews;

import android.view.View;

import app.accessibility.control.DefaultModeRestorer;
import app.controllers.ScrollModeController;

public final class ScrollModeCloseListener implements View.OnClickListener {
    public final ScrollModeView owner;
    public ScrollModeCloseListener(ScrollModeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Does not call onInteraction. The cast throws ClassCastException if the service is not a
        // DefaultModeRestorer.
        ScrollModeController controller = owner.controller;
        ((DefaultModeRestorer) controller.service).onReady();
    }
}
