package app.ui.actions;

/**
 * Marker interface.
 */
public interface ActionMarker {
}
