package app.overlay;

/**
 * Dock state callbacks: onExpanded when the menu opens, onCollapsed when it closes.
 */
public interface DockListener {
    public void onCollapsed();
    public void onExpanded();
}
