/*
 * Each node passed to addNode becomes a ScrollItem with two ImageViews, placed by margins relative
 * to this view's own screen position. The controller swaps the whole set after every scan by
 * calling clearNodes and then addNode. A change of the UI elements size preference re-runs place
 * on every item.
 */
package app.accessibility.scroll;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.infrastructure.AppBase;
import app.settings.ui.UiSettings;

import com.zalnera.ease_joystick.R;

/**
 * Draws a backward and a forward scroll button over each scrollable node ScrollButtonsController
 * finds. The buttons only show where they are; the engine's click hit-tests them under the pointer
 * and scrolls the node. Readers hold the monitor of this view while they walk the items.
 */
public class ScrollOverlay extends FrameLayout implements SharedPreferences.OnSharedPreferenceChangeListener {

    /** Side of a button at UI elements size 1. */
    public static final int BUTTON_SIZE_DP = 48;

    public UiSettings easeLibPreferences;
    /**
     * Each item's two buttons are added to and removed from this view together with the item.
     */
    public final List<ScrollItem> items = new ArrayList<>();

    public ScrollOverlay(Context context) {
        super(context);
        ((AppBase) context.getApplicationContext()).getAppComponent().injectScrollOverlay(this);
        // easeLibPreferences is set only by the injection just above, so that call has to run
        // before this line.
        easeLibPreferences.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    public synchronized int getItemCount() {
        return items.size();
    }

    /**
     * The buttons are removed before the list is emptied, so no button stays on screen without its
     * item.
     */
    public synchronized void clearNodes() {
        for (ScrollItem item : items) {
            removeView(item.backwardButton);
            removeView(item.forwardButton);
        }
        items.clear();
    }

    /**
     * Adds the two buttons of one scrollable node, each shown only when the node offers that
     * scroll direction.
     */
    public synchronized void addNode(AccessibilityNodeInfo node) {
        CharSequence className = node.getClassName();
        String name = className == null ? "" : className.toString();
        // Only class names ending in ViewPager or HorizontalScrollView count as horizontal. Every
        // other node, including a horizontal RecyclerView, gets up and down arrows.
        boolean horizontal = name.endsWith("ViewPager") || name.endsWith("HorizontalScrollView");
        ImageView backward = new ImageView(getContext());
        backward.setImageResource(horizontal ? R.drawable.ic_arrow_left : R.drawable.ic_arrow_up);
        ImageView forward = new ImageView(getContext());
        forward.setImageResource(horizontal ? R.drawable.ic_arrow_right : R.drawable.ic_arrow_down);
        // getActions returns a bitmask, so a node that can only scroll forward, such as a list at
        // its top, gets a GONE backward button.
        backward.setVisibility((node.getActions() & AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) != 0
                ? View.VISIBLE : View.GONE);
        forward.setVisibility((node.getActions() & AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) != 0
                ? View.VISIBLE : View.GONE);
        ScrollItem item = new ScrollItem(node, backward, forward, horizontal);
        items.add(item);
        addView(backward);
        addView(forward);
        place(item);
    }

    /**
     * Puts the backward button at the start edge of the node's screen bounds (top, or left when
     * horizontal) and the forward button at the end edge, both centred on the other axis.
     */
    public final void place(ScrollItem item) {
        // For example, 48 dp at density 2.0 and UI size 1.5 gives 144 px; the int cast truncates
        // any fraction.
        int size = (int) (BUTTON_SIZE_DP * getResources().getDisplayMetrics().density
                * easeLibPreferences.getUiElementsSize());
        Rect bounds = new Rect();
        item.node.getBoundsInScreen(bounds);
        int[] origin = {0, 0};
        getLocationOnScreen(origin);
        // Node bounds are in screen coordinates but margins count from this view, so the view's
        // own screen position is subtracted. For example, a node with a top of 300 in a view
        // starting at 60 gets a margin of 240.
        bounds.offset(-origin[0], -origin[1]);
        if (item.horizontal) {
            // For example, a node spanning y 100 to 500 with size 144 gets top 300 - 72 = 228.
            int top = bounds.centerY() - size / 2;
            item.backwardButton.setLayoutParams(params(size, bounds.left, top));
            item.forwardButton.setLayoutParams(params(size, bounds.right - size, top));
        } else {
            int left = bounds.centerX() - size / 2;
            item.backwardButton.setLayoutParams(params(size, left, bounds.top));
            item.forwardButton.setLayoutParams(params(size, left, bounds.bottom - size));
        }
    }

    public static LayoutParams params(int size, int left, int top) {
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = left;
        params.topMargin = top;
        return params;
    }

    /**
     * A new UI elements size resizes the buttons already shown.
     */
    @Override
    public synchronized void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Being synchronized keeps this loop from running while addNode or clearNodes is changing
        // items.
        if (easeLibPreferences.uiSizeKey.equals(key)) {
            for (ScrollItem item : items) {
                place(item);
            }
        }
    }

    /**
     * Ties a node to its two buttons, so clearNodes removes exactly those views and place can move
     * them.
     */
    public static class ScrollItem {
        public final AccessibilityNodeInfo node;
        public final View backwardButton;
        public final View forwardButton;
        public final boolean horizontal;

        public ScrollItem(AccessibilityNodeInfo node, View backwardButton, View forwardButton, boolean horizontal) {
            this.node = node;
            this.backwardButton = backwardButton;
            this.forwardButton = forwardButton;
            this.horizontal = horizontal;
        }
    }
}
