/*
 * Builds the slow-swipe panel and turns its detector state into scroll calls on the given
 * listener. The detector holds the start point, end point and state. Drag moves here and finger
 * lifts in SlowSwipeTouchListener change them, and dispatch maps the detector's swipe direction to
 * one of four scroll calls. One handler carries both the deferred centring task and a repeat task
 * that scrolls every 2 seconds while the state is 7. Dismiss removes the repeat so no scroll
 * follows the removal of the view.
 */
package app.controllers;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageButton;

import app.actionviews.ScrollActionView;
import app.listeners.ScrollListener;
import app.ui.touch.SwipeDetector;
import app.ui.touch.ViewSizeProvider;
import app.input.window.OverlayContainer;
import support.util.mapping.StateMapper;

import com.zalnera.ease_joystick.R;

public class SlowSwipeOverlay extends BaseOverlay implements GestureListener {

	public static final String TAG = "SlowSwipeOverlay";

	public final SwipeDetector model;

	public final OverlayContainer container;

	public final ScrollListener actuator;

	public final ScrollActionView view;

	/**
	 * Created on the constructing thread, so that thread needs a Looper, and both the centring
	 * task and the repeat task run on it.
	 */
	public final Handler handler = new Handler();

	/**
	 * Runs only while the state is 7. It re-posts itself before dispatching, so the chain stops as
	 * soon as the state leaves 7.
	 */
	public final Runnable repeatTask = new Runnable() {
		@Override
		public void run() {
			if (7 == model.state) {
				// Queued before dispatch, so the 2-second spacing counts from the start of this
				// run rather than from its end.
				handler.postDelayed(repeatTask, 2000L);
				dispatch();
			}
			// Redraws on every run, including the last one that finds the state no longer 7.
			view.invalidate();
		}
	};

	@SuppressLint("ClickableViewAccessibility")
	public SlowSwipeOverlay(Host host, OverlayContainer container, ScrollListener actuator, int order) {
		super(host);
		this.container = container;
		this.actuator = actuator;

		ViewSizeProvider helper = new ViewSizeProvider();
		model = new SwipeDetector(helper);
		view = new ScrollActionView(container.getContext(), null);
		view.setModel(model);
		// Set before any size is read, because the centring task reads the size later through the
		// handler.
		helper.view = view;
		container.addSorted(view, order);


		ImageButton closeButton = view.findViewById(R.id.closeButton);
		closeButton.setOnClickListener(new SlowSwipeCloseListener(this));

		view.setOnTouchListener(new SlowSwipeTouchListener(this));

		// Centring is deferred to the handler instead of running inside the constructor.
		handler.post(new SlowSwipeCenterTask(this));
	}

	@Override
	public void reposition(int x, int y) {
		view.simulateTap(x, y);
	}

	@Override
	public void dismiss() {
		view.settings.prefs.unregisterOnSharedPreferenceChangeListener(view);
		container.removeChild(view);
		// Removing the repeat task prevents dispatches after the view is gone.
		handler.removeCallbacks(repeatTask);
	}

	@Override
	public void drag(int x, int y) {
		Log.d(SwipeDetector.TAG, "updatePoint(" + x + ", " + y + "). State: " + StateMapper.name(model.state));
		Point start = model.startPoint;
		Point end = model.endPoint;
		// Case 1 sets the start and moves to 3. Case 2 follows the start. Case 3 tracks the end
		// and moves to 5 once it differs from the start. Case 4 tracks the end.
		switch (StateMapper.ordinal(model.state)) {
			case 1:
				start.x = x;
				start.y = y;
				model.state = 3;
				break;
			case 2:
				start.x = x;
				start.y = y;
				break;
			case 3:
				end.x = x;
				end.y = y;
				// While the end still equals the start, the state stays 3, so a drag that has not
				// moved yet does not advance.
				if (start.x != x || start.y != y) {
					model.state = 5;
				}
				break;
			case 4:
				end.x = x;
				end.y = y;
				break;
		}
		view.invalidate();
	}

	@Override
	public void cancel() {
		Log.d(TAG, "gestureCancelled");
		Log.d(SwipeDetector.TAG, "gestureCancelled(). State: " + StateMapper.name(model.state));
		// Reset to 4 before closing, so a pending repeat run sees a state other than 7 and stops.
		model.state = 4;
		close();
		view.invalidate();
	}


	@Override
	public void complete() {
		Log.d(SwipeDetector.TAG, "gestureCompleted(). State: " + StateMapper.name(model.state));
		// State 7 is left alone, so the repeat task keeps dispatching after the gesture ends. Any
		// other state returns to 4.
		if (7 != model.state) {
			model.state = 4;
		}
		view.invalidate();

	}

	/**
	 * Called from the repeat task and from touch lifts. A direction ordinal outside 0 to 4 falls
	 * through the switch and makes no call.
	 */
	public final void dispatch() {
		// Case 0 throws IllegalStateException. Cases 1 and 2 pass startPoint.x, and cases 3 and 4
		// pass startPoint.y.
		switch (StateMapper.ordinal(model.getSwipeDirection())) {
			case 0:
				throw new IllegalStateException();
			case 1:
				actuator.onScrollUp(model.startPoint.x);
				break;
			case 2:
				actuator.onScrollDown(model.startPoint.x);
				break;
			case 3:
				actuator.onScrollLeft(model.startPoint.y);
				break;
			case 4:
				actuator.onScrollRight(model.startPoint.y);
				break;
		}
	}
}
