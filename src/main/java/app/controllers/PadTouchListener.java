package app.controllers;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import app.accessibility.control.GestureController;
import app.accessibility.gesture.action.PinchGesture;
import app.ui.touch.TouchTracker;
import app.input.view.SnapLine;
import support.util.mapping.StateMapper;

public final class PadTouchListener implements View.OnTouchListener {
	public final PadOverlay pad;

	public PadTouchListener(PadOverlay pad) {
		this.pad = pad;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The point is recorded before the state is read, so the state below already reflects
			// this lift.
			pad.model.onTouch((int) event.getRawX(), (int) event.getRawY());
			TouchTracker tracker = pad.model;
			int width = tracker.viewSize.getWidth();
			int height = tracker.viewSize.getHeight();
			int ordinal = StateMapper.ordinal(tracker.mode);
			if (ordinal == 1) {
				// Line through the first finger and the centre of the view
				SnapLine line = tracker.lineModel;
				PointF origin = tracker.touchPoint;
				float x = origin.x;
				float y = origin.y;
				float centerX = width / 2.0F;
				float centerY = height / 2.0F;
				// A first finger exactly at the centre gives no line. Equal x with a different y
				// gives a vertical line x = intercept, which avoids dividing by zero.
				if (x == centerX) {
					if (y == centerY) {
						line.active = false;
					} else {
						line.active = true;
						line.vertical = true;
						line.intercept = x;
					}
				} else {
					line.active = true;
					line.vertical = false;
					// Example: a finger at (100, 50) in a 400x200 view gives centre (200, 100),
					// slope 50 / 100 = 0.5 and intercept 50 - 0.5 * 100 = 0.
					line.slope = (centerY - y) / (centerX - x);
					line.intercept = y - line.slope * x;
				}
				tracker.mode = 3;
			} else if (ordinal == 3) {
				tracker.mode = 5;
			}
			// State is re-read after the transition above, so a lift that just reached 5 sends the
			// pinch at once.
			TouchTracker model = pad.model;
			if (model.mode == 5) {
				PointF originFinger1 = model.touchPoint;
				PointF originFinger2 = model.mirroredTouch;
				PointF destinationFinger1 = model.clampedPoint;
				PointF destinationFinger2 = model.mirroredPoint;
				GestureController controller = pad.host2.owner;
				controller.dispatch(new PinchGesture(originFinger1.x, originFinger1.y,
						originFinger2.x, originFinger2.y, destinationFinger1.x, destinationFinger1.y,
						destinationFinger2.x, destinationFinger2.y));
			}
			// Redraws after every lift, whether or not a pinch was sent.
			pad.view.invalidate();
		}
		return true;
	}
}
