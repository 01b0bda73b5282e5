/*
 * Handles finger lifts on the slow-swipe panel and consumes every event. Each lift logs the raw
 * point and moves the detector's state according to its ordinal. It then acts on the resulting
 * state through the overlay: a single dispatch, a dispatch that also restarts the repeat, or a
 * close. A lift in any other ordinal leaves the state as it is and only redraws.
 */
package app.controllers;

import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.ui.touch.SwipeDetector;
import support.util.mapping.StateMapper;

public final class SlowSwipeTouchListener implements View.OnTouchListener {

	public final SlowSwipeOverlay slowSwipe;

	public SlowSwipeTouchListener(SlowSwipeOverlay slowSwipe) {
		this.slowSwipe = slowSwipe;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			SwipeDetector model = slowSwipe.model;
			int x = (int) event.getRawX();
			int y = (int) event.getRawY();
			Log.d(SwipeDetector.TAG, "setPoint(" + x + ", " + y + "). State: " + StateMapper.name(model.state));
			int ordinal = StateMapper.ordinal(model.state);
			// The first lift sets the start point. The next lift sets the end point, and direction
			// 1 leads to closing while any other direction dispatches.
			if (ordinal == 1 || ordinal == 2) {
				Point start = model.startPoint;
				start.x = x;
				start.y = y;
				// Ordinals 1 and 2 both land in state 4, so the next lift is taken as the end
				// point.
				model.state = 4;
			} else if (ordinal == 4) {
				Point end = model.endPoint;
				end.x = x;
				end.y = y;
				if (1 == model.getSwipeDirection()) {
					model.state = 8;
				} else {
					model.state = 7;
				}
			} else if (ordinal == 6) {
				// A lift in ordinal 6 returns to 4, and since 4 triggers nothing below, that lift
				// only redraws.
				model.state = 4;
			}
			// Acts on the state just set: 6 dispatches once, 7 dispatches and restarts the
			// 2-second repeat, and 8 closes the overlay.
			int state = slowSwipe.model.state;
			if (6 == state) {
				slowSwipe.dispatch();
			} else if (7 == state) {
				slowSwipe.dispatch();
				// Removing before posting keeps at most one repeat queued.
				slowSwipe.handler.removeCallbacks(slowSwipe.repeatTask);
				slowSwipe.handler.postDelayed(slowSwipe.repeatTask, 2000L);
			} else if (8 == state) {
				slowSwipe.close();
			}
			slowSwipe.view.invalidate();
		}
		return true;
	}
}
