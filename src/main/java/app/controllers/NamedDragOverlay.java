package app.controllers;

import app.accessibility.control.SwipeDispatcher;
import app.input.listener.OverlayContainer;

public class NamedDragOverlay extends DragOverlay {

	public final String actionKey;


	/**
	 * actionKey is only stored here. All drag behaviour is in DragOverlay.
	 */
	public NamedDragOverlay(Host host, OverlayContainer container, SwipeDispatcher presenter, int title, int order, String actionKey) {
		super(host, container, presenter, title, order);
		this.actionKey = actionKey;


	}
}
