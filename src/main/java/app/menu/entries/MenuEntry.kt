/*
 * Describes each menu button as a fixed bundle of identity, appearance, platform range and the
 * event it stands for. The abstract MenuEntry holds the shared fields, and each nested subclass
 * fills in every field itself. Callers can set only orientation visibility, plus the exclusive
 * flag on four of the subclasses. MenuEntries builds its list from these subclasses and filters
 * them by comparing minSdk and maxSdk with the running SDK level. Entries with minSdk 0 and maxSdk
 * Int.MAX_VALUE pass that filter on every version.
 */
package app.menu.entries

import android.view.View
import app.engine.events.*
import com.zalnera.ease_joystick.R

/**
 * MenuEntries treats both SDK bounds as inclusive, so minSdk 0 with maxSdk Int.MAX_VALUE admits
 * every version. Orientation visibility is stored per instance, so one entry type can be shown in
 * a single orientation only, as PinchEntry is in the default list. Every subclass here uses a
 * distinct key string, and each construction creates a new event instance for command.
 */
abstract class MenuEntry(
    val key: String,
    val viewId: Int,

    val iconRes: Int,
    val titleRes: Int,

    val visibleLandscape: Boolean,
    val visiblePortrait: Boolean,
    
    val minSdk: Int,
    val maxSdk: Int,
    
    command: BaseEvent,

    val exclusive: Boolean
){

    /**
     * Has no SDK limit and is visible in both orientations by default. It is built with a new
     * BackEvent for each instance.
     */
    class BackEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = true
    ): MenuEntry(
        "menu_entry_back",
        R.id.back_button,
        R.drawable.ic_back,
        R.string.action_menu_back,
        visibleLandscape,
        visiblePortrait,
        0,
        Int.MAX_VALUE,
        BackEvent(),
        false
    )

    /**
     * Has the same unrestricted SDK range as BackEntry, so the filter never removes it.
     */
    class HomeEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = true
    ): MenuEntry(
        "menu_entry_home",
        R.id.home_button,
        R.drawable.ic_home,
        R.string.action_menu_home,
        visibleLandscape,
        visiblePortrait,
        0,
        Int.MAX_VALUE,
        HomeEvent(),
        false
    )

    /**
     * Has no SDK or orientation limit. Its icon resource is ic_recents, while its key and title
     * use overview.
     */
    class OverviewEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = true
    ): MenuEntry(
        "menu_entry_overview",
        R.id.overview_button,
        R.drawable.ic_recents,
        R.string.action_menu_overview,
        visibleLandscape,
        visiblePortrait,
        0,
        Int.MAX_VALUE,
        OverviewEvent(),
        false
    )

    /**
     * Unlike SwipeEntry and the other mode selectors, this one has minSdk 0, so it stays in the
     * list below API level 24.
     */
    class LongPressEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = true
    ): MenuEntry(
        "menu_entry_long_press",
        R.id.long_press_button,
        R.drawable.ic_long_press_action,
        R.string.action_menu_long_press,
        visibleLandscape,
        visiblePortrait,
        0,
        Int.MAX_VALUE,
        SelectLongPressModeEvent(),
        false
    )

    /**
     * Needs API level 24 or higher. With an SDK_INT of 23, the filter in MenuEntries drops it.
     */
    class SwipeEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = true
    ): MenuEntry(
        "menu_entry_swipe",
        R.id.swipe_action_button,
        R.drawable.ic_swipe_action,
        R.string.action_menu_swipe_action,
        visibleLandscape,
        visiblePortrait,
        24,
        Int.MAX_VALUE,
        SelectSwipeModeEvent(),
        false
    )

    /**
     * The view id comes from View.generateViewId at construction, so every new instance gets a
     * different id and no R.id constant refers to it. Code must read viewId from the instance
     * itself. The title resource is action_menu_scroll.
     */
    class SlowSwipeEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = true
    ): MenuEntry(
        "menu_entry_slow_swipe",
        View.generateViewId(),
        R.drawable.ic_slow_swipe_action,
        R.string.action_menu_scroll,
        visibleLandscape,
        visiblePortrait,
        24,
        Int.MAX_VALUE,
        SlowSwipeEvent(),
        false
    )

    /**
     * One of four entries whose exclusive flag the caller can set, with a default of false. It
     * needs API level 24.
     */
    class ScrollModeEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = true,
        exclusive: Boolean = false
    ): MenuEntry(
        "menu_entry_scroll_mode",
        R.id.scroll_button,
        R.drawable.ic_scroll_mode_buttons,
        R.string.action_menu_scroll_mode,
        visibleLandscape,
        visiblePortrait,
        24,
        Int.MAX_VALUE,
        SelectScrollModeEvent(),
        exclusive
    )

    /**
     * Requires API level 24, and exclusive is fixed to false.
     */
    class DoubleTapEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = true
    ): MenuEntry(
        "menu_entry_double_tap",
        R.id.double_touch_action_button,
        R.drawable.ic_double_touch_action,
        R.string.action_menu_double_touch_action,
        visibleLandscape,
        visiblePortrait,
        24,
        Int.MAX_VALUE,
        SelectDoubleTapModeEvent(),
        false
    )

    /**
     * Visible in portrait by default, but MenuEntries passes visiblePortrait = false, so in that
     * list it appears only in landscape.
     */
    class PinchEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = true
    ): MenuEntry(
        "menu_entry_pinch",
        R.id.pinch_action_button,
        R.drawable.ic_pinch_action,
        R.string.action_menu_pinch_action,
        visibleLandscape,
        visiblePortrait,
        24,
        Int.MAX_VALUE,
        SelectPinchModeEvent(),
        false
    )

    /**
     * Has no SDK limit and is built with MinimizeEvent.
     */
    class MinimizeEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = true
    ): MenuEntry(
        "menu_entry_minimize",
        R.id.minimize_button,
        R.drawable.ic_minimized_button_menu,
        R.string.action_menu_minimize_button,
        visibleLandscape,
        visiblePortrait,
        0,
        Int.MAX_VALUE,
        MinimizeEvent(),
        false
    )

    /**
     * Has no SDK limit and is built with OpenNotificationsEvent.
     */
    class NotificationsEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = true
    ): MenuEntry(
        "menu_entry_notifications",
        R.id.notifications_button,
        R.drawable.ic_notifications,
        R.string.action_menu_notifications,
        visibleLandscape,
        visiblePortrait,
        0,
        Int.MAX_VALUE,
        OpenNotificationsEvent(),
        false
    )

    /**
     * Has no SDK or orientation limit by default and is built with DisableEvent.
     */
    class DisableEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = true
    ): MenuEntry(
        "menu_entry_disable",
        R.id.disable_button,
        R.drawable.ic_disable,
        R.string.action_menu_disable,
        visibleLandscape,
        visiblePortrait,
        0,
        Int.MAX_VALUE,
        DisableEvent(),
        false
    )

    /**
     * Its key is menu_entry_move_menu_button and its view id is toggle_move_menu. It has no SDK
     * limit.
     */
    class MoveMenuEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = true
    ): MenuEntry(
        "menu_entry_move_menu_button",
        R.id.toggle_move_menu,
        R.drawable.ic_move_menu_up_right,
        R.string.action_menu_move_menu,
        visibleLandscape,
        visiblePortrait,
        0,
        Int.MAX_VALUE,
        MoveMenuEvent(),
        false
    )

    /**
     * The directional scroll and swipe entries default visiblePortrait to false, so they show in
     * landscape only unless a caller passes true. All of them need API level 24.
     */
    class ScrollUpEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = false
    ): MenuEntry(
        "menu_entry_scroll_up",
        R.id.scroll_up_button,
        R.drawable.ic_arrow_up,
        R.string.action_menu_scroll_up,
        visibleLandscape,
        visiblePortrait,
        24,
        Int.MAX_VALUE,
        ScrollUpEvent(),
        false
    )

    /**
     * Has the same landscape-only default and API level 24 minimum as ScrollUpEntry.
     */
    class ScrollDownEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = false
    ): MenuEntry(
        "menu_entry_scroll_down",
        R.id.scroll_down_button,
        R.drawable.ic_arrow_down,
        R.string.action_menu_scroll_down,
        visibleLandscape,
        visiblePortrait,
        24,
        Int.MAX_VALUE,
        ScrollDownEvent(),
        false
    )

    /**
     * Has the same landscape-only default and API level 24 minimum as ScrollUpEntry.
     */
    class ScrollLeftEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = false
    ): MenuEntry(
        "menu_entry_scroll_left",
        R.id.scroll_left_button,
        R.drawable.ic_arrow_left,
        R.string.action_menu_scroll_left,
        visibleLandscape,
        visiblePortrait,
        24,
        Int.MAX_VALUE,
        ScrollLeftEvent(),
        false
    )

    /**
     * Has the same landscape-only default and API level 24 minimum as ScrollUpEntry.
     */
    class ScrollRightEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = false
    ): MenuEntry(
        "menu_entry_scroll_right",
        R.id.scroll_right_button,
        R.drawable.ic_arrow_right,
        R.string.action_menu_scroll_right,
        visibleLandscape,
        visiblePortrait,
        24,
        Int.MAX_VALUE,
        ScrollRightEvent(),
        false
    )

    /**
     * Landscape-only by default and requires API level 24, matching the scroll arrows, but it is
     * built with SwipeUpEvent.
     */
    class SwipeUpEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = false
    ): MenuEntry(
        "menu_entry_swipe_up",
        R.id.swipe_up_button,
        R.drawable.ic_swipe_up,
        R.string.action_menu_swipe_up,
        visibleLandscape,
        visiblePortrait,
        24,
        Int.MAX_VALUE,
        SwipeUpEvent(),
        false
    )

    /**
     * Follows the same defaults and SDK floor as SwipeUpEntry.
     */
    class SwipeDownEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = false
    ): MenuEntry(
        "menu_entry_swipe_down",
        R.id.swipe_down_button,
        R.drawable.ic_swipe_down,
        R.string.action_menu_swipe_down,
        visibleLandscape,
        visiblePortrait,
        24,
        Int.MAX_VALUE,
        SwipeDownEvent(),
        false
    )

    /**
     * Follows the same defaults and SDK floor as SwipeUpEntry.
     */
    class SwipeLeftEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = false
    ): MenuEntry(
        "menu_entry_swipe_left",
        R.id.swipe_left_button,
        R.drawable.ic_swipe_left,
        R.string.action_menu_swipe_left,
        visibleLandscape,
        visiblePortrait,
        24,
        Int.MAX_VALUE,
        SwipeLeftEvent(),
        false
    )

    /**
     * Follows the same defaults and SDK floor as SwipeUpEntry.
     */
    class SwipeRightEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = false
    ): MenuEntry(
        "menu_entry_swipe_right",
        R.id.swipe_right_button,
        R.drawable.ic_swipe_right,
        R.string.action_menu_swipe_right,
        visibleLandscape,
        visiblePortrait,
        24,
        Int.MAX_VALUE,
        SwipeRightEvent(),
        false
    )

    /**
     * The caller sets exclusive, which defaults to false. The entry needs API level 24 and is
     * visible in both orientations by default.
     */
    class ZoomInEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = true,
        exclusive: Boolean = false
    ): MenuEntry(
        "menu_entry_zoom_in",
        R.id.zoom_in_button,
        R.drawable.ic_zoom_in,
        R.string.action_menu_zoom_in,
        visibleLandscape,
        visiblePortrait,
        24,
        Int.MAX_VALUE,
        ZoomInEvent(),
        exclusive
    )

    /**
     * Mirrors ZoomInEntry but uses ZoomOutEvent, with the same SDK floor and exclusive default.
     */
    class ZoomOutEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = true,
        exclusive: Boolean = false
    ): MenuEntry(
        "menu_entry_zoom_out",
        R.id.zoom_out_button,
        R.drawable.ic_zoom_out,
        R.string.action_menu_zoom_out,
        visibleLandscape,
        visiblePortrait,
        24,
        Int.MAX_VALUE,
        ZoomOutEvent(),
        exclusive
    )

    /**
     * Has the highest floor here, API level 26. On a device at level 24 or 25, the other level-24
     * entries remain but this one is filtered out.
     */
    class DragDropEntry(
        visibleLandscape: Boolean = true,
        visiblePortrait: Boolean = true,
        exclusive: Boolean = false
    ): MenuEntry(
        "menu_entry_drag_drop",
        R.id.drag_drop_button,
        R.drawable.ic_drag_drop,
        R.string.action_drag_and_drop,
        visibleLandscape,
        visiblePortrait,
        26,
        Int.MAX_VALUE,
        DragDropEvent(),
        exclusive
    )
}
