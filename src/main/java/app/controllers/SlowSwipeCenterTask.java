/*
 * Puts the slow-swipe detector's start point at the centre of the panel view, reading the size
 * through the detector's size provider. It then sets the state to 4.
 */
package app.controllers;

import app.ui.touch.SwipeDetector;

/**
 * Posted by the SlowSwipeOverlay constructor, so it runs on a later handler turn, after the view
 * has been attached.
 */
public final class SlowSwipeCenterTask implements Runnable {

	public final SlowSwipeOverlay slowSwipe;


	public SlowSwipeCenterTask(SlowSwipeOverlay slowSwipe) {
		this.slowSwipe = slowSwipe;
	}

	@Override
	public final void run() {
		// Sets startPoint and state to initial position.
		SwipeDetector model = slowSwipe.model;
		// Example: a 301x200 view puts the start at (150, 100), because integer division drops the
		// half.
		model.startPoint.x = model.viewSize.getWidth() / 2;
		model.startPoint.y = model.viewSize.getHeight() / 2;
		model.state = 4;
		// Redraws so the centred start point shows.
		slowSwipe.view.invalidate();
	}
}
