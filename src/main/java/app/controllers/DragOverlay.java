package app.controllers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.accessibility.control.SwipeDispatcher;
import app.input.listener.OverlayContainer;
import app.input.view.ViewUtils;
import support.util.mapping.StateMapper;

import com.zalnera.ease_joystick.R;
import com.zalnera.ease_lib.application.action_generator.view.DragActionView;

public abstract class DragOverlay extends BaseOverlay implements GestureListener {
	// 1: idle, 2: waiting for the start point, 3: waiting for the end point
	public int state = 1;

	public final DragActionView dragView;

	/**
	 * Raw screen start of the swipe, set by the first lift. dragView holds the view-local copies.
	 */
	public final Point anchor = new Point();

	public final OverlayContainer container;

	public final SwipeDispatcher presenter;

	@SuppressLint("ClickableViewAccessibility")
	public DragOverlay(Host host, OverlayContainer container, SwipeDispatcher presenter, int title, int order) {
		super(host);
		this.container = container;
		this.presenter = presenter;

		LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dragView = (DragActionView) inflater.inflate(R.layout.action_generator_drag, container, false);
		container.addSorted(dragView, order);

		TextView mWindowUiTitle = dragView.findViewById(R.id.text_action_name);
		mWindowUiTitle.setText(title);

		ImageButton closeButton = dragView.findViewById(R.id.closeButton);
		closeButton.setOnClickListener(new DragCloseListener(this));
		dragView.setOnTouchListener(new SwipeTouchListener(this));
		dragView.setVisibility(View.VISIBLE);
		// Set last, once the view is visible: the overlay now waits for the start point.
		state = 2;
	}

	@Override
	public void reposition(int x, int y) {
		dragView.simulateTap(x, y);
	}

	@Override
	public void dismiss() {
		// Unregistered before removal, so the detached view gets no further preference callbacks.
		dragView.settings.prefs.unregisterOnSharedPreferenceChangeListener(dragView);
		container.removeChild(dragView);
	}

	@Override
	public void drag(int x, int y) {
		// Drag updates are drawn only when StateMapper.ordinal(state) is 2. In every other state they are
		// dropped.
		if (StateMapper.ordinal(state) != 2) {
			return;
		}
		// mode 2 draws the end point following the drag. The touch listener sets 1 after the start
		// and 0 when the swipe is done.
		dragView.mode = 2;
		ViewUtils.toViewLocal(x, y, dragView.endPoint, dragView);
		dragView.invalidate();
	}
}
