/*
 * Supplies a fixed, ordered list of menu entries as a MenuEntries subclass, built once when the
 * object is created.
 */
package app.di.module

import app.menu.entries.MenuEntries
import app.menu.entries.MenuEntry
import app.menu.entries.MenuEntry.*

class DefaultMenuEntries : MenuEntries() {

    // The first group of entries passes no visiblePortrait argument (DisableEntry takes false
    // positionally), while every entry from DoubleTapEntry onward passes visiblePortrait = false.
    override val entries: List<MenuEntry> = listOf(

        BackEntry(),
        HomeEntry(),
        OverviewEntry(),

        ScrollModeEntry(),

        ZoomInEntry(),
        ZoomOutEntry(),

        SwipeEntry(),

        LongPressEntry(),
        DisableEntry(false),
        NotificationsEntry(),
        MoveMenuEntry(),
        SlowSwipeEntry(),

        DoubleTapEntry(visiblePortrait = false),
        // Drag & drop (API 26+): off until it is turned on in the settings.
        DragDropEntry(visiblePortrait = false),
        // Minimize: off until it is turned on in the settings.
        MinimizeEntry(visiblePortrait = false),
        PinchEntry(visiblePortrait = false),
        ScrollLeftEntry(visiblePortrait = false),
        ScrollDownEntry(visiblePortrait = false),
        ScrollUpEntry(visiblePortrait = false),
        ScrollRightEntry(visiblePortrait = false),
        SwipeLeftEntry(visiblePortrait = false),
        SwipeDownEntry(visiblePortrait = false),
        SwipeUpEntry(visiblePortrait = false),
        SwipeRightEntry(visiblePortrait = false)
    )
}
