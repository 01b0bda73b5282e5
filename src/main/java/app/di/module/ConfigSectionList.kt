package app.di.module

import app.menu.entries.MenuEntries
import app.menu.entries.MenuEntry
import app.menu.entries.MenuEntry.*

class ConfigSectionList : MenuEntries() {

    // Built once per instance, in the written order. DisableEntry gets a positional false, and
    // every entry from DoubleTapEntry onward is created disabled.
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

        DoubleTapEntry(enabled = false),
        PinchEntry(enabled = false),
        ScrollLeftEntry(enabled = false),
        ScrollDownEntry(enabled = false),
        ScrollUpEntry(enabled = false),
        ScrollRightEntry(enabled = false),
        SwipeLeftEntry(enabled = false),
        SwipeDownEntry(enabled = false),
        SwipeUpEntry(enabled = false),
        SwipeRightEntry(enabled = false)
    )
}
