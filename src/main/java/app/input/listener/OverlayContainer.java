package app.input.listener;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * The full-screen view group in the manager's bottom layer that holds the overlay's views, kept in
 * the order each was added with: a higher order draws above a lower one (mode panels 11, scroll
 * buttons 12, menu 13, crosshair 17); views of equal order keep the order they were added in.
 */
@SuppressLint("ViewConstructor")
public class OverlayContainer extends FrameLayout {
    public final OverlayWindows manager;
    /** The order each child was added with. */
    public final HashMap<View, Integer> orders = new HashMap<>();

    public OverlayContainer(OverlayWindows manager) {
        super(manager.bottomLayer.getContext());
        this.manager = manager;
        manager.bottomLayer.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Adds the view before the first child of a higher order, filling the container unless it
     * already has layout params.
     */
    public void addSorted(View view, int order) {
        int index = 0;
        final int count = getChildCount();
        while (index < count) {
            final Integer childOrder = orders.get(getChildAt(index));
            if (null != childOrder && childOrder > order) {
                break;
            }
            index++;
        }
        orders.put(view, order);
        addView(view, index);
    }

    /**
     * Removes the view; a view that is not a child is ignored.
     */
    public void removeChild(View view) {
        orders.remove(view);
        removeView(view);
    }
}
