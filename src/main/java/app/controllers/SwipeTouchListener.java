package app.controllers;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import app.accessibility.control.GestureController;
import app.accessibility.gesture.action.SwipeGesture;
import app.input.view.ViewUtils;
import support.util.mapping.StateMapper;

import com.zalnera.ease_lib.application.action_generator.view.DragActionView;

public final class SwipeTouchListener implements View.OnTouchListener {
	public final DragOverlay drag;

	public SwipeTouchListener(DragOverlay drag) {
		this.drag = drag;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// First tap sets the start point, second tap performs the swipe
			int ordinal = StateMapper.ordinal(drag.state);
			if (ordinal == 1) {
				// anchor keeps the raw screen point for the gesture. startPoint gets the
				// view-local copy used for drawing.
				int x = (int) event.getRawX();
				int y = (int) event.getRawY();
				Point anchor = drag.anchor;
				anchor.x = x;
				anchor.y = y;
				DragActionView dragView = drag.dragView;
				dragView.mode = 1;
				ViewUtils.toViewLocal(x, y, dragView.startPoint, dragView);
				drag.dragView.invalidate();
				drag.state = 3;
			} else if (ordinal == 2) {
				int x = (int) event.getRawX();
				int y = (int) event.getRawY();
				// The view is hidden and the state returned to 1 before the swipe from anchor to
				// this lift is sent and the overlay closes.
				DragActionView dragView = drag.dragView;
				dragView.mode = 0;
				dragView.setVisibility(View.GONE);
				drag.state = 1;
				Point anchor = drag.anchor;
				GestureController controller = drag.presenter.owner;
				controller.dispatch(new SwipeGesture(anchor.x, anchor.y, x, y));
				drag.close();
			}
		}
		return true;
	}
}
