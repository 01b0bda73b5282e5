/*
 * A View.OnClickListener bound to one DragDropView. It holds no controller of its own and reaches
 * the view's DragDropController only through owner.
 */
package app.actionviews;

import android.view.View;

import app.controllers.DragDropController;

public final class DragDropCloseListener implements View.OnClickListener {
    public final DragDropView owner;

    public DragDropCloseListener(DragDropView owner) {
        this.owner = owner;
    }

    /**
     * Any click on this view cancels the controller's current operation.
     */
    @Override
    public final void onClick(View view) {
        // The controller is read from the owner on each click.
        DragDropController controller = owner.controller;
        controller.cancel();
    }
}
