package app.controllers;

import app.accessibility.control.ServiceReadyCallback;

/**
 * complete and cancel do nothing unless a subclass overrides them.
 */
public abstract class BaseOverlay implements GestureListener {
	public final Host host;

	public BaseOverlay(Host host) {
		this.host = host;
	}

	@Override
	public void complete() {
		// By default, ignore
	}

	@Override
	public void cancel() {
		// By default, ignore
	}

	/**
	 * host must implement ServiceReadyCallback, or this cast throws ClassCastException.
	 */
	public void close() {
		((ServiceReadyCallback) host).onReady();
	}
}
