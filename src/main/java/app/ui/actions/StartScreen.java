package app.ui.actions;

/**
 * Marker interface.
 */
public interface StartScreen {
}
