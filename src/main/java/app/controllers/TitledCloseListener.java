/*
 * Closes its TitledOverlay on click, which removes the dialog and restores the host's default
 * mode.
 */
package app.controllers;

import android.view.View;

public final class TitledCloseListener implements View.OnClickListener {

	public final TitledOverlay overlay;

	public TitledCloseListener(TitledOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public final void onClick(View v) {
		overlay.close();
	}
}
