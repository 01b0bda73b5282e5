package app.controllers;

import app.accessibility.control.DefaultModeRestorer;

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
	 * host must implement DefaultModeRestorer, or this cast throws ClassCastException.
	 */
	public void close() {
		((DefaultModeRestorer) host).onReady();
	}
}
