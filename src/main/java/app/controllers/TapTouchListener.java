/*
 * Reports where a touch on a titled overlay's dialog ends to the overlay's sink, as raw screen
 * coordinates plus a fixed label.
 */
package app.controllers;

import android.view.MotionEvent;
import android.view.View;

public final class TapTouchListener implements View.OnTouchListener {

	public final TitledOverlay overlay;

	public final String label;

	public TapTouchListener(TitledOverlay overlay, String label) {
		this.overlay = overlay;
		this.label = label;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			overlay.sink.onEvent((int) event.getRawX(), (int) event.getRawY(), label);
		}
		// Consuming every event, including ACTION_DOWN, keeps the gesture's ACTION_UP arriving
		// here.
		return true;
	}
}
