package app.controllers;

import android.view.View;

/**
 * Close-button handler for the pinch pad. It delegates to the base overlay close.
 */
public final class PadCloseListener implements View.OnClickListener {

	public final PadOverlay pad;


	public PadCloseListener(PadOverlay pad) {
		this.pad = pad;
	}

	@Override
	public final void onClick(View v) {
		pad.close();
	}
}
