package app.controllers;

import android.annotation.SuppressLint;
import android.widget.ImageButton;

import app.accessibility.control.DefaultModeRestorer;
import app.actionviews.ActionOneView;
import app.listeners.TouchListener;
import app.input.listener.OverlayContainer;

import com.zalnera.ease_joystick.R;

/**
 * Not a BaseOverlay, but close follows the same contract: remove the view, then notify the host.
 */
public class TitledOverlay implements GestureListener {

	public final Host host;

	public final OverlayContainer container;

	public final ActionOneView dialog;

	public final TouchListener sink;

	@SuppressLint("ClickableViewAccessibility")
	public TitledOverlay(Host host, OverlayContainer container, TouchListener sink, int title, int order, String label) {
		this.host = host;
		this.container = container;
		this.sink = sink;

		dialog = new ActionOneView(container.getContext(), null);
		dialog.setTitle(title);
		// Inserted at the container position given by order.
		container.addSorted(dialog, order);

		ImageButton closeButton = dialog.findViewById(R.id.closeButton);
		closeButton.setOnClickListener(new TitledCloseListener(this));

		// A lift anywhere on the dialog reports a tap carrying label.
		dialog.setOnTouchListener(new TapTouchListener(this, label));

	}

	@Override
	public void reposition(int x, int y) {
		dialog.simulateTap(x, y);
	}

	@Override
	public void dismiss() {
		// Unlike close, dismiss removes the dialog without notifying the host.
		container.removeChild(dialog);
	}

	@Override
	public void drag(int x, int y) {
	}

	@Override
	public void cancel() {
		close();
	}

	@Override
	public void complete() {
		close();
	}

	/**
	 * cancel and complete both end here, so each call removes the dialog and sends one onReady.
	 */
	public final void close() {
		container.removeChild(dialog);
		((DefaultModeRestorer) host).onReady();
	}
}
