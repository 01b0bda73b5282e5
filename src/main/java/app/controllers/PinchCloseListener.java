/*
 * Routes a click on the pinch panel's close button to the close of the overlay it was built with.
 */
package app.controllers;

import android.view.View;

/**
 * Close-button handler for the pinch panel. It delegates to the base overlay close.
 */
public final class PinchCloseListener implements View.OnClickListener {

	public final PinchOverlay pinch;


	public PinchCloseListener(PinchOverlay pinch) {
		this.pinch = pinch;
	}

	@Override
	public final void onClick(View v) {
		pinch.close();
	}
}
