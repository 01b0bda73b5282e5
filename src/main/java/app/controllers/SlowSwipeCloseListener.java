/*
 * Routes a click on the slow-swipe panel's close button to the close of the overlay passed at
 * construction.
 */
package app.controllers;

import android.view.View;

/**
 * Close-button handler for the slow-swipe panel. It delegates to the base overlay close.
 */
public final class SlowSwipeCloseListener implements View.OnClickListener {
	public final SlowSwipeOverlay slowSwipe;

	public SlowSwipeCloseListener(SlowSwipeOverlay slowSwipe) {
		this.slowSwipe = slowSwipe;
	}

	@Override
	public final void onClick(View v) {
		slowSwipe.close();
	}
}
