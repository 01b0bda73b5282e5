/*
 * Turns finger releases on a DragDropView into drag-and-drop commands, using the controller's
 * DragState to count marked points. Starting from zero points, the first release sets origin and
 * position to the same spot. Every later release moves only position and queues a
 * DragAndDropCommand from origin to it on the controller's actionExecutor. Each release also
 * redraws the controller's view.
 */
package app.actionviews;

import android.view.MotionEvent;
import android.view.View;

import app.accessibility.gesture.action.DragAndDropCommand;
import app.controllers.DragDropController;
import app.ui.touch.DragState;

public final class DragDropTouchListener implements View.OnTouchListener {
    public final DragDropView owner;

    public DragDropTouchListener(DragDropView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the release is handled, but every event is consumed because onTouch always returns
        // true.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            DragDropController controller = owner.controller;
            // getRawX and getRawY give screen coordinates rather than view-relative ones, cut to
            // whole pixels here.
            int x = (int) motionEvent.getRawX();
            int y = (int) motionEvent.getRawY();
            DragState state = controller.model;
            int count = state.pointCount;
            // a swipe is only sent once both points had been set before this release
            boolean complete = count == 2;
            // With fewer than two points, this release becomes both start and end.
            if (count < 2) {
                state.origin.set(x, y);
                state.pointCount = 1;
            }
            state.position.set(x, y);
            state.pointCount = 2;
            controller.view.invalidate();
            // While pointCount stays 2, later releases move only the end, and each sends a swipe
            // from the first start.
            if (complete) {
                DragState current = controller.model;
                // The command copies the coordinates out of origin and position, so later releases
                // that change them leave an already queued drag untouched.
                controller.actionExecutor.enqueue(new DragAndDropCommand(current.origin, current.position));
            }
        }
        return true;
    }
}
