package app.overlay;

/**
 * Dock state callbacks. ExpandOnClickListener calls onCollapsed when it collapses.
 */
public interface DockListener {
    public void onCollapsed();
    public void onExpanded();
}
