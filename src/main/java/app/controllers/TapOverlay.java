/*
 * Viewless overlay that forwards each reposition to its TouchListener as a "tap" event; dismiss
 * and drag do nothing.
 */
package app.controllers;

import app.listeners.TouchListener;

public class TapOverlay extends BaseOverlay implements GestureListener {

	public final TouchListener sink;

	public TapOverlay(Host host, TouchListener sink) {
		super(host);
		this.sink = sink;
	}

	@Override
	public void reposition(int x, int y) {
		sink.onEvent(x, y, "tap");
	}

	@Override
	public void dismiss() {
	}

	@Override
	public void drag(int x, int y) {
	}
}
