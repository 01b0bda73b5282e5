package app.controllers;

/**
 * Callbacks each overlay receives for positioning, dragging and ending a gesture.
 */
public interface GestureListener {
	interface Host {
		/**
		 * The overlay is done: the host goes back to its default state.
		 */
		void onReady();
	}

	void reposition(int x, int y);

	void dismiss();

	void drag(int x, int y);

	void cancel();

	void complete();

}
