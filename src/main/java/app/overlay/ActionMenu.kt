package app.overlay

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.input.view.ViewUtils
import app.settings.ui.UiSettings
import app.ui.dock.widget.ActionMenuItemView
import app.ui.dock.widget.DockActionView
import com.zalnera.ease_joystick.R

/**
 * Paged action menu. It can be
 * expanded or collapsed
 */

class ActionMenu(@JvmField val controller: OverlayManager,
                 container: ViewGroup,
                 private val callback: DockListener?,
                 private val menuState: OrientationWatcher,
                 @JvmField val settings: UiSettings) : Overlay, OrientationWatcher.OrientationCallback, SharedPreferences.OnSharedPreferenceChangeListener {

    private val context: Context
    @JvmField var direction: Int
    @JvmField val rootLayout: RelativeLayout
    private val menuView: View
    private val prevButton: Button
    private val nextButton: Button
    /**
     * if this menuState is expanded
     */
    private var expanded = false

    /**
     * the button which can be alternatively clicked to
     * collapse/expand this menuState.
     */
    private var openButton: ImageButton? = null
    @JvmField var page: Int = 0
    private val pageCount: Int
    private val rows: Array<LinearLayout>
    /**
     * Handler() binds to the Looper of the constructing thread, so construct this on a thread that
     * has one. Collapse notifications run there.
     */
    private val handler = Handler()
    /**
     * alpha read from the disabled_alpha color
     */
    private val alpha: Float

    /**
     * click listener of the open button
     */
    private val openClickListener: View.OnClickListener

    /**
     * Creates a new `ActionMenu` instance
     * @param container    container view which owns this menu
     * @param callback     listener notified when this menu expands or collapses
     * @param menuState    menu configuration to determine visible actions
     */
    init {
        context = container.context
        // read initial value
        direction = settings.prefs.getInt(settings.bigButtonPositionKey, 0)
        // The top byte of the ARGB colour becomes a 0..1 alpha. For example, 0x40000000 gives 64 /
        // 255 ≈ 0.25.
        alpha = (ContextCompat.getColor(context, R.color.disabled_alpha) shr 24).toFloat() / 255
        openClickListener = ExpandOnClickListener(this)

        val inflater = LayoutInflater.from(context)
        rootLayout = inflater.inflate(R.layout.action_menu_big, container, false) as RelativeLayout
        menuView = rootLayout.findViewById<View>(R.id.action_menu_big_view)!!

        prevButton = menuView.findViewById<View>(R.id.page_before) as Button
        prevButton.setOnClickListener(PreviousPageClickListener(this))
        nextButton = menuView.findViewById<View>(R.id.page_next) as Button
        nextButton.setOnClickListener(NextPageClickListener(this))

        menuView.findViewById<View>(R.id.close)!!.setOnClickListener(DismissOnClickListener(this))
        // count number of buttons visible for this type of menuState
        pageCount = this.menuState.entries
            .sumBy { if (it.isVisibleFor(Overlay.OverlayMode.BIG)) 1 else 0 }
        rows = arrayOf(menuView.findViewById<View>(R.id.r1) as LinearLayout, menuView.findViewById<View>(R.id.r2) as LinearLayout, menuView.findViewById<View>(R.id.r3) as LinearLayout)

        // Order matters here. updateVisibility dereferences openButton, so createOpenButton must
        // run first, and listeners are registered only once the views exist.
        layoutButtons()
        createOpenButton()
        updateVisibility()
        settings.prefs.registerOnSharedPreferenceChangeListener(this)
        this.menuState.callback = this
    }


    override fun destroy() {
        menuState.callback = null
        settings.prefs.unregisterOnSharedPreferenceChangeListener(this)
        for (entry in menuState.entries) {
            entry.unbind()
        }
        collapse()
    }


    override fun show() {
        if (expanded) {
            return
        }
        expanded = true
        updateVisibility()
        callback?.onExpanded()
    }


    override fun clickAt(touchX: Int, touchY: Int): Int {
        val point = Point(touchX, touchY)
        val pointLocal = Point()
        ViewUtils.toViewLocalPoints(point, pointLocal, rootLayout)
        // dispatchTouchEvent must run on the main thread. A DOWN then UP one millisecond apart at
        // the local point makes the view under it perform a click.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            val time = System.currentTimeMillis()
            rootLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, pointLocal.x.toFloat(), pointLocal.y.toFloat(), 0))
            rootLayout.dispatchTouchEvent(MotionEvent.obtain(time + 1, time + 1, MotionEvent.ACTION_UP, pointLocal.x.toFloat(), pointLocal.y.toFloat(), 0))
        } else {
            // not on the main thread: dispatch the touch through the view's handler
            menuView.handler?.post(DelayedTouchRunnable(this, pointLocal))
        }
        val actionView = ViewUtils.findViewAt(touchX, touchY, rootLayout)
        val viewId = actionView?.id ?: -1
        // The menu's own controls return -2, an action button returns its id, and -1 means nothing
        // was hit.
        return when (viewId) {
            // the menu's own controls
            R.id.toggle_move_menu,
            R.id.open,
            R.id.close,
            R.id.page_before,
            R.id.page_next,
            R.id.label -> -2
            else -> viewId
        }
    }

    override fun isMovable(touchX: Int, touchY: Int): Boolean {
        return menuState.minimized
    }

    override fun dismiss() {
        collapse()
    }

    /**
     * Hides the menuState showing the collapsing/expanding button instead.
     */
    fun collapse() {
        // Repeated calls are ignored, so onCollapsed fires once per collapse.
        if (!expanded) {
            return
        }
        expanded = false
        updateVisibility()
        val t = callback
        if (t != null) {
            // onCollapsed is posted rather than called directly, so it runs after the current
            // event handling finishes.
            handler.post { t.onCollapsed() }
        }
    }

    /**
     * Positions the open button according to [direction]
     * and updates the toggle icon accordingly.
     */
    fun updateToggleIcon() {
        // If the toggle button is not laid out, the open button keeps its current position.
        val moveButton = menuView.findViewById<View>(R.id.toggle_move_menu) as DockActionView? ?: return
        // LayoutParams keep earlier rules, so addRule(rule, 0) clears the opposite placement
        // first. A direction other than 0 or 1 leaves the rules unchanged.
        val parms = openButton!!.layoutParams as RelativeLayout.LayoutParams
        // 0: bottom left, 1: top right
        if (direction == 0) {
            parms.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
            parms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0)
            parms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            moveButton.setImageResource(R.drawable.ic_move_menu_up_right)
        } else if (direction == 1) {
            parms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
            parms.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            parms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            moveButton.setImageResource(R.drawable.ic_move_menu_down_left)
        }
        openButton!!.layoutParams = parms
    }

    fun layoutButtons() {
        // the grid size depends on the screen orientation
        val config = context.resources.configuration
        val rows: Int
        val cols: Int
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            rows = 3
            cols = 3
        } else {
            rows = 2
            cols = 4
        }
        // Portrait pages hold 3×3 = 9 buttons and landscape pages hold 2×4 = 8.
        val buttonCountPerPage = rows * cols
        // All entries are unbound before rebuilding, because bind throws on a button that is
        // already bound.
        for (row in this.rows) {
            row.removeAllViews()
        }

        for (entry in menuState.entries) {
            entry.unbind()
        }

        // This is a ceiling division. For example, 10 visible entries at 9 per page make 2 pages,
        // and 0 entries make 0 pages, which hides both arrows.
        val pageCount = if (this.pageCount % buttonCountPerPage == 0)
            this.pageCount / buttonCountPerPage
        else
            this.pageCount / buttonCountPerPage + 1

        if (pageCount <= 1) {
            prevButton.visibility = View.GONE
            nextButton.visibility = View.GONE
        } else {
            prevButton.visibility = View.VISIBLE
            nextButton.visibility = View.VISIBLE
            if (page == 0) {
                prevButton.isEnabled = false
                nextButton.isEnabled = true
            } else if (pageCount - 1 == page) {
                prevButton.isEnabled = true
                nextButton.isEnabled = false
            } else {
                prevButton.isEnabled = true
                nextButton.isEnabled = true
            }
        }

        // take into account the pager when laying out the overlay
        val visibleStart = buttonCountPerPage * page
        // listIterator throws IndexOutOfBoundsException if visibleStart is greater than the number
        // of entries.
        val it = menuState.entries.filter { it.isVisibleFor(Overlay.OverlayMode.BIG) }.listIterator(visibleStart)
        var currentRowIdx = 0
        var currentColIdx = 0

        while (it.hasNext()) {
            val actionButton = it.next()
            if (!actionButton.isVisibleFor(Overlay.OverlayMode.BIG)) {
                continue
            }
            val button = ActionMenuItemView(context)
            button.setText(actionButton.textRes)
            button.setImageResource(actionButton.iconRes)
            button.id = actionButton.id
            button.setPremiumIconVisible(actionButton.premium)

            this.rows[currentRowIdx].addView(button)
            // the buttons share the row width evenly
            val params = button.layoutParams as LinearLayout.LayoutParams
            params.weight = 1f
            params.height = LinearLayout.LayoutParams.MATCH_PARENT
            params.width = 0
            button.layoutParams = params

            // The toggle callback is set before bind so the first click already reaches it.
            if (actionButton.id == R.id.toggle_move_menu) {
                actionButton.clickCallback = MoveMenuAction(this)
            }
            actionButton.bind(button)
            // Buttons fill each row left to right and then move to the next row. Filling stops
            // after rows × cols buttons, and the rest belong to later pages.
            currentColIdx++
            if (currentColIdx != cols) {
                continue
            }
            currentColIdx = 0
            currentRowIdx++
            if (currentRowIdx == rows) {
                break
            }

        }
        menuView.requestLayout()
    }

    override fun getType(): Overlay.OverlayMode = Overlay.OverlayMode.BIG

    override fun getView(): View = rootLayout

    /**
     * Creates the expand/collapse button shown while
     * this menuState is collapsed.
     */
    private fun createOpenButton() {
        // The open button is 35 dp scaled by the size ratio. At density 2 with a ratio of 1.5,
        // that is 70 × 1.5 = 105 px square.
        val sizeRatio = settings.getUiElementsSize()
        // remove the old button
        val ctx = rootLayout.context

        // The previous button is removed first so the layout never holds two views with id open.
        openButton?.let {
            rootLayout.removeView(it)
        }
        openButton = ImageButton(ctx).also {
            it.id = R.id.open
            it.setBackgroundColor(ContextCompat.getColor(ctx, R.color.translucent_button_background))
            it.scaleType = ImageView.ScaleType.FIT_CENTER
            it.setPadding(0, 0, 0, 0)
            val standardSize =  TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                35f, ctx.resources.displayMetrics)
            val size = (standardSize * sizeRatio).toInt()
            it.setImageBitmap(ViewUtils.loadScaledBitmap(ctx, R.drawable.ic_menu, size, size))
            rootLayout.addView(it)

            val params = RelativeLayout.LayoutParams(size, size)
            // Bottom is the default. updateToggleIcon then adjusts the rules for the current
            // direction.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            it.layoutParams = params

            it.setOnClickListener(openClickListener)
        }

        updateToggleIcon()
    }

    private fun updateVisibility() {
        if (expanded) {
            openButton!!.clearAnimation()
            openButton!!.visibility = View.INVISIBLE
            menuView.visibility = View.VISIBLE
            // semi-transparent black
            rootLayout.setBackgroundColor(Int.MIN_VALUE)
        } else {
            rootLayout.setBackgroundColor(Color.TRANSPARENT)
            openButton!!.visibility = View.VISIBLE
            menuView.visibility = View.INVISIBLE
            // While minimized, the open button is drawn half transparent.
            openButton!!.alpha = if (menuState.minimized) 0.5f else 1f
        }
    }

    /**
     * The grid is 3×3 in portrait and 2×4 in landscape, so the current page is clamped to the new
     * page count before the buttons are laid out again.
     */
    override fun onOrientationChanged() {
        val perPage = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 9 else 8
        page = minOf(page, maxOf(0, (pageCount - 1) / perPage))
        layoutButtons()
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        // Only a UI size change rebuilds the open button. Other keys are ignored.
        if (key == settings.uiSizeKey) {
            createOpenButton()
        }
    }

    companion object {
        @JvmField val TAG = ActionMenu::class.java.simpleName
    }
}
