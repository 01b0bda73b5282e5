package app.controllers;

import android.annotation.SuppressLint;
import android.widget.ImageButton;

import app.accessibility.control.PinchDispatcher;
import app.actionviews.PinchActionView;
import app.ui.touch.TouchTracker;
import app.ui.touch.ViewSizeProvider;
import app.input.listener.OverlayContainer;

import com.zalnera.ease_joystick.R;

public class PadOverlay extends BaseOverlay implements GestureListener {

	public final PinchDispatcher host2;

	public final TouchTracker model;

	public final PinchActionView view;

	public final OverlayContainer container;

	@SuppressLint("ClickableViewAccessibility")
	public PadOverlay(Host host, OverlayContainer container, PinchDispatcher host2, int order) {
		super(host);

		this.container = container;
		this.host2 = host2;
		ViewSizeProvider helper = new ViewSizeProvider();
		model = new TouchTracker(helper);
		view = new PinchActionView(container.getContext(), null);
		view.setModel(model);
		// The size provider must point at the view before the tracker asks it for width or height.
		helper.view = view;
		container.addSorted(view, order);


		ImageButton closeButton = view.findViewById(R.id.closeButton);
		closeButton.setOnClickListener(new PadCloseListener(this));

		view.setOnTouchListener(new PadTouchListener(this));

	}

	@Override
	public void reposition(int x, int y) {
		view.simulateTap(x, y);
	}

	@Override
	public void dismiss() {
		// Unregistered before removal, so the detached view gets no further preference callbacks.
		view.settings.prefs.unregisterOnSharedPreferenceChangeListener(view);
		container.removeChild(view);
	}

	@Override
	public void drag(int x, int y) {
		// Drag moves feed the tracker too, not only lifts.
		model.onTouch(x, y);
		view.invalidate();
	}

	@Override
	public void cancel() {
		// cancel closes and redraws, while complete only closes.
		close();
		view.invalidate();
	}

	@Override
	public void complete() {
		close();
	}

}
