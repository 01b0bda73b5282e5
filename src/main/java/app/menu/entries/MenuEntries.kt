/*
 * Builds the default ordered list of menu entries and narrows it to those the running Android
 * version supports. The filtered list is computed once, on first access, from entries. Because
 * entries is open, a subclass that overrides it changes what gets filtered.
 */
package app.menu.entries

import android.os.Build

open class MenuEntries{

    /**
     * PinchEntry is hidden in portrait here by an explicit argument, while the directional scroll
     * and swipe entries are hidden in portrait by their own defaults.
     */
    open val entries = listOf(
        MenuEntry.BackEntry(),
        MenuEntry.HomeEntry(),
        MenuEntry.OverviewEntry(),

        MenuEntry.ScrollModeEntry(),
        MenuEntry.ZoomInEntry(),
        MenuEntry.ZoomOutEntry(),
        MenuEntry.SwipeEntry(),
        MenuEntry.LongPressEntry(),

        MenuEntry.MinimizeEntry(),
        MenuEntry.NotificationsEntry(),
        MenuEntry.MoveMenuEntry(),

        MenuEntry.DoubleTapEntry(),
        MenuEntry.DragDropEntry(),

        MenuEntry.SlowSwipeEntry(),
        MenuEntry.PinchEntry(visiblePortrait = false),

        MenuEntry.ScrollLeftEntry(),
        MenuEntry.ScrollDownEntry(),
        MenuEntry.ScrollUpEntry(),
        MenuEntry.ScrollRightEntry(),

        MenuEntry.SwipeLeftEntry(),
        MenuEntry.SwipeDownEntry(),
        MenuEntry.SwipeUpEntry(),
        MenuEntry.SwipeRightEntry()
    )

    // Entries whose SDK range includes the running Android version
    val visibleEntries: List<MenuEntry> by lazy{
        val sdkVer: Int = Build.VERSION.SDK_INT
        entries.filter{
            // Both bounds are inclusive. For example, with SDK_INT 25, DragDropEntry (minSdk 26)
            // is dropped while SwipeEntry (minSdk 24) stays.
            it.minSdk <= sdkVer && sdkVer <= it.maxSdk
        }
    }
}
