/*
 * Builds a strip of action buttons plus an expand/collapse toggle against the screen edge stored
 * in preferences, and rebuilds it when the edge or UI size preference changes. buildLayout picks
 * gravity and scale, makes a button for each entry visible in docked mode, prepares the toggle
 * icons, then calls updateIcons to show or hide the buttons according to expanded. clickAt turns
 * overlay coordinates into either a posted toggle or a synthetic tap on dockContainer. Entries are
 * unbound before each rebuild and in destroy, so each one is bound to one live button at a time.
 */
package app.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.input.view.ViewUtils;
import app.settings.ui.UiSettings;
import app.ui.dock.widget.DockActionButton;

import com.zalnera.ease_joystick.R;

// Docked to the right
// b |  a  |
// b |_____|
// b |     |
// b |     |
//
//         |

// Rotate right
//  _|   |__  b
// a            |
//  -------------
//               |
// Rotate left
//               |
//  -------------
// a            |
//  _|   |__  b
@SuppressLint("ViewConstructor")
public class DockLayout extends RelativeLayout implements Overlay,
                                                          SharedPreferences.OnSharedPreferenceChangeListener {

    public final OrientationWatcher orientationWatcher;
    public final DockListener listener;
    public final UiSettings settings;

    public LinearLayout dockContainer;
    /**
     * One of Gravity.START, END, TOP or BOTTOM, set by buildLayout from the docking edge
     * preference.
     */
    public int gravity;
    /**
     * Multiplier applied to the dimension resources for buttons and the toggle, read from settings
     * on each build.
     */
    public float scale = 1.0f;

    /**
     * Starts true and is not reset by buildLayout, so a rebuild keeps the current collapsed or
     * expanded state.
     */
    public boolean expanded = true;

    /**
     * Shown on the toggle while expanded; regenerated on every build to match the current edge.
     */
    public Bitmap expandIcon;

    public Bitmap collapseIcon;
    public Bitmap restIcon;

    /** Implements {@link SharedPreferences.OnSharedPreferenceChangeListener}. */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Only these two keys affect the layout; any other key, or a null key, returns without
        // rebuilding.
        boolean mayChange = settings.dockingEdgeKey.equals(key)
                            || settings.uiSizeKey.equals(key);
        if (!mayChange) {
            return;
        }
        // Unbinding first lets buildLayout bind each visible entry to its new button.
        for (ActionButton entry : orientationWatcher.entries) {
            entry.unbind();
        }
        buildLayout();
    }

    public DockLayout(Context context, OrientationWatcher orientationWatcher, DockListener listener, UiSettings settings) {
        super(context);
        this.orientationWatcher = orientationWatcher;
        this.listener = listener;
        this.settings = settings;
        // Registered here and unregistered in destroy, which is the only place that stops rebuilds
        // on preference changes.
        settings.prefs.registerOnSharedPreferenceChangeListener(this);
        buildLayout();
    }

    /** Implements {@link Overlay}. */
    @Override
    public View getView() {
        return this;
    }

    /** Implements {@link Overlay}. */
    @Override
    public OverlayMode getType() {
        return OverlayMode.DOCKED;
    }

    /** Implements {@link Overlay}. */
    @Override
    public void destroy() {
        settings.prefs.unregisterOnSharedPreferenceChangeListener(this);
        for (ActionButton entry : orientationWatcher.entries) {
            entry.unbind();
        }
    }

    /** Implements {@link Overlay}. */
    @Override
    public void dismiss() {}

    /** Implements {@link Overlay}. */
    @Override
    public void show() {
        // Acts only while collapsed; it flips expanded and refreshes the icons without calling the
        // listener.
        if (expanded) {
            return;
        }
        expanded = true;
        updateIcons();
    }

    /** Implements {@link Overlay}. */
    @Override
    public int clickAt(int x, int y) {
        // Returns -2 when the toggle is hit, otherwise the id of the view under the point, or
        // View.NO_ID (-1) when no view is found.
        View clicked = ViewUtils.findViewAt(x, y, dockContainer);
        int clickedButtonId = (clicked != null) ? clicked.getId() : View.NO_ID;
        if (R.id.expand_collapse_dock == clickedButtonId) {
            // The flip runs later on the view's handler, so expanded has not changed yet when -2
            // is returned.
            getHandler().post(new ToggleExpandRunnable(this));
            return -2;
        }
        Point p = new Point(x, y);
        Point local = new Point();
        ViewUtils.toViewLocalPoints(p, local, dockContainer);

        // Touch events are dispatched directly only on the main thread; from any other thread the
        // same tap is posted, and if the view has no handler it is dropped while the id is still
        // returned.
        boolean mainThread = Looper.getMainLooper() == Looper.myLooper();
        if (mainThread) {
            long now = System.currentTimeMillis();
            // A down and an up at the same local point, 1 ms apart, act as a click on the child
            // under that point.
            dockContainer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, local.x, local.y, 0));
            dockContainer.dispatchTouchEvent(MotionEvent.obtain(1 + now, 1 + now, MotionEvent.ACTION_UP, local.x, local.y, 0));
        } else {
            Handler handler = getHandler();
            if (null != handler) {
                handler.post(new TouchDispatchRunnable(this, local));
            }
        }
        return clickedButtonId;
    }

    /** Implements {@link Overlay}. */
    @Override
    public boolean isMovable(int x, int y) {
        return false;
    }

    public final void buildLayout() {
        // The preference is stored as a string; a value that is not a number throws
        // NumberFormatException, and a number matching none of the edge values falls through to
        // START.
        int orientation = Integer.parseInt(settings.prefs.getString(
                settings.dockingEdgeKey,
                Integer.toString(settings.dockingEdgeDefault)));
        gravity = Gravity.START;
        if (orientation == settings.dockingRightValue) {
            gravity = Gravity.END;
        } else if (orientation == settings.dockingTopValue) {
            gravity = Gravity.TOP;
        } else if (orientation == settings.dockingBottomValue) {
            gravity = Gravity.BOTTOM;
        }

        scale = settings.getUiElementsSize();

        // Removes the previous strip so repeated builds do not stack containers.
        if (dockContainer != null) {
            removeView(dockContainer);
        }
        LinearLayout container = new LinearLayout(getContext());
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        // START sets no orientation or alignment rule, so it relies on LinearLayout's horizontal
        // default and RelativeLayout's left placement; END adds horizontal orientation and right
        // alignment.
        switch (gravity) {
            case Gravity.END:
                container.setOrientation(LinearLayout.HORIZONTAL);
                lp.addRule(ALIGN_PARENT_RIGHT);
                lp.addRule(CENTER_VERTICAL);
                break;
            case Gravity.START:
                lp.addRule(CENTER_VERTICAL);
                break;
            case Gravity.TOP:
                container.setOrientation(LinearLayout.VERTICAL);
                lp.addRule(ALIGN_PARENT_TOP);
                lp.addRule(CENTER_HORIZONTAL);
                break;
            case Gravity.BOTTOM:
                container.setOrientation(LinearLayout.VERTICAL);
                lp.addRule(ALIGN_PARENT_BOTTOM);
                lp.addRule(CENTER_HORIZONTAL);
                break;
        }
        container.setLayoutParams(lp);


        Resources resources = getResources();
        Context context = getContext();
        // For example, a 48 px dimension at scale 1.5 gives 72 px buttons.
        int size = (int) (resources.getDimension(R.dimen.dock_action_button_size) * scale);
        LinearLayout collapsibleContainer = new LinearLayout(context);
        collapsibleContainer.setId(R.id.collapsible_view);
        collapsibleContainer.setGravity(Gravity.START);
        collapsibleContainer.setOrientation(LinearLayout.VERTICAL);
        // Only entries visible in docked mode get a button; its id is the entry id, which is what
        // clickAt returns for a tap on it.
        for (ActionButton entry : orientationWatcher.entries) {
            if (entry.isVisibleFor(OverlayMode.DOCKED)) {
                DockActionButton button = new DockActionButton(context);
                button.setId(entry.id);

                button.setImageResource(entry.iconRes);
                entry.bind(button);

                LayoutParams params = new LayoutParams(size, size);
                if (isHorizontalGravity(gravity)) {
                    params.addRule(CENTER_VERTICAL, View.NO_ID);
                } else {
                    params.addRule(CENTER_HORIZONTAL, View.NO_ID);
                }
                button.setLayoutParams(params);
                collapsibleContainer.addView(button);
            }
        }
        // align LinearLayout content
        if (gravity == Gravity.END || gravity == Gravity.START) {
            collapsibleContainer.setOrientation(LinearLayout.VERTICAL);
        } else {
            collapsibleContainer.setOrientation(LinearLayout.HORIZONTAL);
        }

        Resources res = getResources();
        Context con = getContext();
        // Wrapper for the toggle that fills the strip's cross axis: full height for side edges,
        // full width for top and bottom.
        RelativeLayout ll = new RelativeLayout(con);
        ViewGroup.LayoutParams layoutParams;
        if (isHorizontalGravity(gravity)) {
            layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        ll.setLayoutParams(layoutParams);
        // The toggle's long side runs along the edge and its short side points away from it, e.g.
        // ssDimension wide and lsDimension tall on a side edge.
        int lsDimension = (int) (res.getDimension(R.dimen.dock_action_button_toggle_long_side) * scale);
        int ssDimension = (int) (res.getDimension(R.dimen.dock_action_button_toggle_short_side) * scale);
        ImageButton button = new ImageButton(con);
        button.setId(R.id.expand_collapse_dock);
        button.setBackgroundColor(ContextCompat.getColor(con, R.color.translucent_button_background));
        button.setContentDescription(con.getText(R.string.dock_menu_button));
        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = (int) res.getDimension(R.dimen.dock_action_button_toggle_padding);
        button.setPadding(padding, padding, padding, padding);
        if (isHorizontalGravity(gravity)) {
            RelativeLayout.LayoutParams tp = new LayoutParams(ssDimension, lsDimension);
            tp.addRule(CENTER_VERTICAL, View.NO_ID);
            button.setLayoutParams(tp);
        } else {
            RelativeLayout.LayoutParams tp = new LayoutParams(lsDimension, ssDimension);
            tp.addRule(CENTER_HORIZONTAL, View.NO_ID);
            button.setLayoutParams(tp);
        }
        ll.addView(button);

        // The arrow is loaded ssDimension wide and lsDimension tall, matching the toggle on side
        // edges.
        Bitmap arrowBitmap = ViewUtils.loadScaledBitmap(getContext(),
                R.drawable.arrow_left, ssDimension, lsDimension);
        restIcon = ViewUtils.loadScaledBitmap(getContext(),
                R.drawable.ic_rest_mode, lsDimension, ssDimension);

        Matrix matrix = new Matrix();
        if (isHorizontalGravity(gravity)) {
            // For side edges the arrow is mirrored horizontally; START shows the loaded bitmap to
            // expand and the mirror to collapse, END swaps them.
            matrix.preScale(-1, 1);
            Bitmap mirrored = Bitmap.createBitmap(arrowBitmap, 0, 0,
                    arrowBitmap.getWidth(), arrowBitmap.getHeight(), matrix, false);
            if (gravity == Gravity.START) {
                expandIcon = arrowBitmap;
                collapseIcon = mirrored;
            } else {
                expandIcon = mirrored;
                collapseIcon = arrowBitmap;
            }
        } else {
            // setRotate and setScale replace the matrix rather than combine with it, so the second
            // bitmap is only a vertical flip of the rotated one; rotating swaps the sides, so a 20
            // by 60 bitmap becomes 60 by 20, matching the toggle on top and bottom edges.
            matrix.setRotate(90f);
            Bitmap rotatedBitmap = Bitmap.createBitmap(arrowBitmap, 0, 0,
                    arrowBitmap.getWidth(), arrowBitmap.getHeight(), matrix, false);
            matrix.setScale(1f, -1f);
            Bitmap mirrored = Bitmap.createBitmap(rotatedBitmap, 0, 0,
                    rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), matrix, false);
            if (gravity == Gravity.TOP) {
                expandIcon = rotatedBitmap;
                collapseIcon = mirrored;
            } else {
                expandIcon = mirrored;
                collapseIcon = rotatedBitmap;
            }
        }
        button.setImageBitmap(expandIcon);

        // expander/collapser
        if (gravity == Gravity.START || gravity == Gravity.TOP) {
            // The collapsible buttons go first for START and TOP and last for END and BOTTOM, so
            // the toggle always sits on the side away from the screen edge.
            container.addView(collapsibleContainer);
            container.addView(ll);
        } else {
            container.addView(ll);
            container.addView(collapsibleContainer);
        }
        // Assigned before updateIcons, which looks up the toggle and button views inside
        // dockContainer.
        this.dockContainer = container;
        addView(container);
        updateIcons();
    }

    /**
     * True for the left and right edges, where the strip runs vertically.
     */
    public static boolean isHorizontalGravity(int gravity) {
        return gravity == Gravity.END || gravity == Gravity.START;
    }

    /**
     * Expanded shows the buttons and expandIcon; collapsed sets the buttons GONE, so they take no
     * space and the strip shrinks to the toggle, and shows collapseIcon.
     */
    public final void updateIcons() {
        View collapsed = dockContainer.findViewById(R.id.collapsible_view);
        if (expanded) {
            if (collapsed != null) {
                collapsed.setVisibility(VISIBLE);
            }
            ImageButton v = (ImageButton) dockContainer.findViewById(R.id.expand_collapse_dock);
            if (null != v) {
                v.setImageBitmap(expandIcon);
            }
        } else {
            if (collapsed != null) {
                collapsed.setVisibility(GONE);
            }
            ImageButton v = (ImageButton) dockContainer.findViewById(R.id.expand_collapse_dock);
            if (null != v) {
                v.setImageBitmap(collapseIcon);
            }
        }
    }
}
