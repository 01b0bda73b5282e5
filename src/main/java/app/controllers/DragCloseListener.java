/*
 * Click listener that routes a tap on the drag overlay's close button to DragOverlay.close.
 */
package app.controllers;

import android.view.View;

public final class DragCloseListener implements View.OnClickListener {
	public final DragOverlay drag;

	public DragCloseListener(DragOverlay drag) {
		this.drag = drag;
	}

	@Override
	public final void onClick(View v) {
		drag.close();
	}
}
