package app.engine.overlay

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import app.base.logging.AnalyticsTracker
import app.di.HasA11yServiceSubomponent
import app.engine.events.EventRegistry
import app.settings.SettingsKeys
import com.zalnera.ease_joystick.R
import javax.inject.Inject
import app.accessibility3.AccessibilitySupport
import app.accessibility3.BaseAccessibilityService
import app.input.view.ViewUtils
import lib.common.view.OverlayView
import lib.core.action.ActionCommand
import app.accessibility.gesture.ActionQueue
import app.accessibility.gesture.OverlayRemoverProvider
import lib.core.events.BackEvent
import lib.core.events.HomeEvent
import lib.core.events.OpenActionMenuEvent
import lib.core.events.OpenNotificationsEvent
import lib.core.events.OverviewEvent
import lib.core.events.ScrollDownEvent
import lib.core.events.ScrollLeftEvent
import lib.core.events.ScrollRightEvent
import lib.core.events.ScrollUpEvent
import lib.core.events.SelectDoubleTapModeEvent
import lib.core.events.SelectLongPressModeEvent
import lib.core.events.SelectPinchModeEvent
import lib.core.events.SelectScrollModeEvent
import lib.core.events.SelectSwipeModeEvent
import lib.core.events.SwipeDownEvent
import lib.core.events.SwipeLeftEvent
import lib.core.events.SwipeRightEvent
import lib.core.events.SwipeUpEvent
import lib.core.events.ZoomInEvent
import lib.core.events.ZoomOutEvent
import lib.core.gesture.DefaultModeRestorer
import lib.core.gesture.DoubleTapDispatcher
import app.accessibility.gesture2.GestureController
import lib.core.gesture.LongPressDispatcher
import lib.core.gesture.PinchDispatcher
import lib.core.gesture.SwipeDispatcher
import app.accessibility.gesture.action.LongPressGesture
import app.accessibility.gesture.action.ScrollDownCommand
import app.accessibility.gesture.action.ScrollLeftCommand
import app.accessibility.gesture.action.ScrollRightCommand
import app.accessibility.gesture.action.ScrollUpCommand
import app.accessibility.gesture.action.SwipeDownGesture
import app.accessibility.gesture.action.SwipeLeftGesture
import app.accessibility.gesture.action.SwipeRightGesture
import app.accessibility.gesture.action.SwipeUpGesture
import lib.core.gesture.action.TapGesture
import lib.core.gesture.action.ZoomInGesture
import lib.core.gesture.action.ZoomOutGesture
import lib.core.gesture.mode.PinchMode
import lib.core.gesture.mode.ScrollMode
import lib.core.gesture.mode.SwipeMode
import lib.core.gesture.mode.TouchActionMode
import app.overlay.ActionButton
import lib.core.menu.DefaultStateMapper
import app.overlay.DockListener
import app.overlay.FeatureGate
import app.overlay.OverlayManager
import lib.core.menu.button.ButtonSize
import app.menu.entries.MenuEntries
import app.menu.entries.MenuEntry
import lib.core.preferences.SettingsReader
import app.accessibility2.AccessibilityOverlay
import lib.core.scroll.ScrollButtonsView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Central state machine for the overlay. It routes pointer clicks and moves to the scroll buttons,
 * the action menu or the current gesture mode, depending on State. Only one instance may be live
 * at a time.
 */
class OverlayController(
    val a11yService: BaseAccessibilityService,
    overlayView: OverlayView
) : StateMachineController, DockListener, ActionQueue.QueueListener,
    SharedPreferences.OnSharedPreferenceChangeListener {
    enum class State {
        INITIALIZING, DISABLED, MULTIPLEX_ACTION, MENU_ACTION, MANAGER_ACTION, MINIMIZED
    }

    override lateinit var actionDispatchersCallbacks: Callback
    var overlayEnabled = false
    var soundEnabled = false

    @Inject
    lateinit var accessibilitySupport: AccessibilitySupport

    @Inject
    lateinit var dispatcherHook: DispatcherHook

    @Inject
    lateinit var easeLibPreferences: SettingsReader

    @Inject
    lateinit var preferencesBase: SettingsKeys

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var actionMenuConfig: MenuEntries

    @Inject
    lateinit var queuedActionExecutor: ActionQueue

    @Inject
    lateinit var mapper: FeatureGate

    @Inject
    lateinit var overlayRemoverProvider: OverlayRemoverProvider

    val handler: Handler
    var state: State
    val audioManager: AudioManager
    val controller: GestureController
    val scrollController: AccessibilityOverlay
    val buttons: List<ActionButton>
    val actionMenu: OverlayManager

    companion object {
        var instance: OverlayController? = null
    }

    init {
        handler = Handler(Looper.getMainLooper())
        state = State.INITIALIZING
        // Constructing a second controller before release() clears instance throws
        // IllegalStateException.
        check(instance == null)
        instance = this
        (a11yService as HasA11yServiceSubomponent).a11yServiceSubcomponent().inject(this)
        audioManager = a11yService.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        controller = GestureController(queuedActionExecutor, overlayView, 11) {
            if (State.MINIMIZED != state) {
                enterMultiplexMode()
            }
        }
        scrollController = AccessibilityOverlay(
            a11yService, accessibilitySupport, overlayView, analytics, easeLibPreferences, 12
        )

        // build one action menu button per configured entry
        val list = ArrayList<ActionButton>()
        val menuConfig = actionMenuConfig
        for (entry in menuConfig.entries) {
            val entryMapper = mapper
            val big = ButtonSize.BIG
            val none = ButtonSize.NONE
            // Only restricted entries lock, and only while the subscription is inactive. Header
            // buttons below pass entry.restricted directly instead.
            val locked = entry.restricted && !entryMapper.subscription.isActive()
            // A Disable entry reaches the inner branch further down. That branch adds
            // DisableClickHandler and replaces this state mapper with DisableButtonStateMapper.
            val isDisableEntry = entry is MenuEntry.Disable
            var button: ActionButton?
            if (isDisableEntry) {
                button = ActionButton(entry.id, entry.key, entry.title, entry.icon, locked, none)
                button.checked = false
                button.stateMapper = DefaultStateMapper
                button.size = big
                button.visible = entryMapper.isVisible(entry)
            } else if (entry is MenuEntry.Header) {
                button = ActionButton(entry.id, entry.key, entry.title, entry.icon, entry.restricted, big)
                button.visible = entryMapper.isVisible(entry)
            } else {
                button = ActionButton(entry.id, entry.key, entry.title, entry.icon, locked, none)
                button.visible = entryMapper.isVisible(entry)
            }
            if (entry is MenuEntry.Back) {
                button.onClick = BackClickHandler(this, entry)
            } else if (entry is MenuEntry.DoubleTap) {
                button.onClick = DoubleTapClickHandler(this, entry)
            } else if (entry is MenuEntry.Keyboard) {
                button.onClick = KeyboardClickHandler(this, entry)
            } else if (entry is MenuEntry.PowerDialog) {
                button.onClick = PowerDialogClickHandler(this, entry)
            } else if (entry is MenuEntry.Drag) {
                button.onClick = DragClickHandler(this, entry)
            } else if (entry is MenuEntry.Home) {
                button.onClick = HomeClickHandler(this, entry)
            } else if (entry !is MenuEntry.Header) {
                if (isDisableEntry) {
                    button.checked = false
                    button.onClick = DisableClickHandler(this, entry)
                    button.stateMapper = DisableButtonStateMapper
                    button.size = big
                } else if (entry is MenuEntry.Settings) {
                    button.onClick = SettingsClickHandler(this, entry)
                } else if (entry is MenuEntry.Overview) {
                    button.onClick = OverviewClickHandler(this, entry)
                } else if (entry is MenuEntry.QuickSettings) {
                    button.onClick = QuickSettingsClickHandler(this, entry)
                } else if (entry is MenuEntry.Notifications) {
                    button.onClick = NotificationsClickHandler(this, entry)
                } else if (entry is MenuEntry.LockScreen) {
                    button.onClick = LockScreenClickHandler(this, entry)
                } else if (entry is MenuEntry.LongPress) {
                    button.onClick = LongPressClickHandler(this, entry)
                } else if (entry is MenuEntry.Minimize) {
                    button.onClick = MinimizeClickHandler(this, entry)
                } else if (entry is MenuEntry.VolumeUp) {
                    button.onClick = VolumeUpClickHandler(this, entry)
                } else if (entry is MenuEntry.SplitScreen) {
                    button.onClick = SplitScreenClickHandler(this, entry)
                } else if (entry is MenuEntry.Swipe) {
                    button.onClick = SwipeClickHandler(this, entry)
                } else if (entry is MenuEntry.VolumeDown) {
                    button.onClick = VolumeDownClickHandler(this, entry)
                } else if (entry is MenuEntry.ZoomIn) {
                    button.onClick = ZoomInClickHandler(this, entry)
                } else if (entry is MenuEntry.ZoomOut) {
                    button.onClick = ZoomOutClickHandler(this, entry)
                } else if (entry is MenuEntry.Scroll) {
                    button.onClick = ScrollClickHandler(this, entry)
                } else if (entry is MenuEntry.Screenshot) {
                    button.onClick = ScreenshotClickHandler(this, entry)
                } else if (entry is MenuEntry.Pinch) {
                    button.onClick = PinchClickHandler(this, entry)
                } else {
                    // Entry types with no handler here are left out of the menu entirely.
                    button = null
                }
            }
            if (button != null) {
                list.add(button)
            }
        }
        buttons = list

        // If the menu was already flagged as shown, it is shown now. attached is set afterwards,
        // so enterMultiplexMode/enterManagerMode only toggle the real view from then on.
        actionMenu = OverlayManager(overlayView, this, buttons, easeLibPreferences, 13)
        if (!actionMenu.attached) {
            if (actionMenu.shown) {
                actionMenu.show()
            }
            actionMenu.attached = true
        }
        // Order matters here. updatePreferences() sets overlayEnabled before enterMultiplexMode()
        // reads it. State is still INITIALIZING, so updatePreferences() does not return early.
        preferencesBase.preferences.registerOnSharedPreferenceChangeListener(this)
        updatePreferences()
        enterMultiplexMode()
        // Registered last, after every field is assigned and the state has left INITIALIZING.
        EventRegistry.getInstance().register(this)
    }

    /**
     * Safe to call more than once: after the first call the state is DISABLED and later calls
     * return at once. Clearing instance lets a new controller be constructed.
     */
    override fun release() {
        val disabled = State.DISABLED
        if (disabled == state) {
            return
        }
        EventRegistry.getInstance().eventBus.unregister(this)
        instance = null
        preferencesBase.preferences.unregisterOnSharedPreferenceChangeListener(this)
        val gestureController = controller
        gestureController.actionQueue.listeners.remove(gestureController.queueListener)
        val scrollOverlay = scrollController
        scrollOverlay.easeLibPreferences.preferences.unregisterOnSharedPreferenceChangeListener(scrollOverlay)
        // Hide the scroll view before dropping the reference, so no overlay stays on screen.
        if (scrollOverlay.scrollView != null) {
            scrollOverlay.hide()
            val scrollView = scrollOverlay.scrollView!!
            scrollView.easeLibPreferences.preferences.unregisterOnSharedPreferenceChangeListener(scrollView)
            scrollOverlay.scrollView = null
        }
        val menu = actionMenu
        if (!menu.released) {
            menu.hide()
            val menuView = menu.menuView
            if (menuView != null) {
                menuView.release()
                menu.menuView = null
            }
            val tracker = menu.configurationTracker
            tracker.context.unregisterComponentCallbacks(tracker)
            menu.released = true
        }
        // Set last. updatePreferences() and onClick() ignore a DISABLED controller, so late
        // preference changes cannot reshow the scroll overlay.
        state = disabled
    }

    /**
     * Click priority in MULTIPLEX_ACTION is scroll buttons first, then the menu, then the current
     * gesture mode. Hook click listeners receive every click unless the controller is disabled,
     * whether or not something handled it.
     */
    override fun onClick(x: Int, y: Int) {
        val disabled = State.DISABLED
        val current = state
        if (disabled == current) {
            return
        }
        var handled = false
        // No click sound while minimized.
        if (soundEnabled && State.MINIMIZED != current) {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK)
        }
        when (state) {
            State.MULTIPLEX_ACTION -> {
                val scrollOverlay = scrollController
                val scrollView = scrollOverlay.scrollView
                if (scrollView != null) {
                    // look for a scroll button under the pointer
                    val scrollAction = synchronized(scrollView) {
                        var found: ScrollButtonsView.ScrollAction? = null
                        var i = 0
                        while (i < scrollView.itemCount) {
                            val item = scrollView.items[i]
                            if (item.backwardButton.visibility == View.VISIBLE &&
                                ViewUtils.containsPoint(x, y, item.backwardButton)
                            ) {
                                found = ScrollButtonsView.ScrollAction(
                                    item.node, AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD
                                )
                                break
                            }
                            if (item.forwardButton.visibility == View.VISIBLE &&
                                ViewUtils.containsPoint(x, y, item.forwardButton)
                            ) {
                                found = ScrollButtonsView.ScrollAction(
                                    item.node, AccessibilityNodeInfo.ACTION_SCROLL_FORWARD
                                )
                                break
                            }
                            i++
                        }
                        found
                    }
                    if (scrollAction != null) {
                        // ACTION_SCROLL_BACKWARD and ACTION_SCROLL_FORWARD are distinct bits, so
                        // this bit test tells the two apart.
                        if ((scrollAction.action and AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) > 0) {
                            scrollOverlay.analytics.logEvent("scroll_backward")
                        } else {
                            scrollOverlay.analytics.logEvent("scroll_forward")
                        }
                        scrollAction.node.performAction(scrollAction.action)
                        handled = true
                    }
                }
                // -1 from the menu view means the menu did not consume the click, so it falls
                // through to the gesture mode. The menu view is expected to exist in this state,
                // and !! throws if it does not.
                if (!handled && -1 == actionMenu.menuView!!.onClick(x, y)) {
                    controller.currentMode.onClick(x, y)
                }
            }

            State.MENU_ACTION -> actionMenu.menuView!!.onClick(x, y)
            State.MANAGER_ACTION, State.MINIMIZED -> controller.currentMode.onClick(x, y)
            else -> {}
        }
        for (listener in dispatcherHook.clickListeners) {
            listener.onClick(x, y)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun back(event: BackEvent) {
        // Global shortcut events are ignored while minimized, as in the handlers below.
        if (State.MINIMIZED == state) {
            return
        }
        onBackRequested()
    }

    /**
     * While minimized, moves reach the gesture mode only when the pointer is over the menu button.
     * Hook move listeners get every move.
     */
    override fun onPointerMove(x: Int, y: Int) {
        if (State.MINIMIZED == state) {
            val menuView = actionMenu.menuView
            if (menuView != null && menuView.isOnMenuButton(x, y)) {
                controller.currentMode.onPointerMove(x, y)
            }
        } else {
            controller.currentMode.onPointerMove(x, y)
        }
        for (listener in dispatcherHook.moveListeners) {
            listener.onPointerMove(x, y)
        }
    }

    override fun performLongPress(x: Int, y: Int) {
        controller.dispatch(LongPressGesture(x, y))
    }

    override fun onActionCompleted(actionCommand: ActionCommand) {
        if (State.MINIMIZED != state) {
            enterMultiplexMode()
        }
        actionDispatchersCallbacks.onActionExecuted()
    }

    override fun performTap(x: Int, y: Int) {
        controller.dispatch(TapGesture(x, y))
    }

    /**
     * Each queued action returns the gesture controller to its default mode as it starts.
     */
    override fun onActionStarted(actionCommand: ActionCommand) {
        if (State.MINIMIZED != state) {
            enterMultiplexMode()
        }
        val gestureController = controller
        gestureController.switchMode(gestureController.defaultMode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun home(event: HomeEvent) {
        if (State.MINIMIZED == state) {
            return
        }
        // After the global action the controller returns to multiplex mode.
        a11yService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME)
        enterMultiplexMode()
    }

    override fun onBackRequested() {
        overlayRemoverProvider.removeOverlays(BackRequestCallback(this))
    }

    /**
     * Ignored while minimized. Opening the menu resets to the default mode and hides the scroll
     * buttons.
     */
    override fun onMenuOpened() {
        if (State.MINIMIZED == state) {
            return
        }
        analytics.firebaseAnalytics.logEvent("open_menu", null)
        val gestureController = controller
        gestureController.switchMode(gestureController.defaultMode)
        scrollController.hide()
        state = State.MENU_ACTION
    }

    /**
     * The disable button's title and checked flag are reset even when minimized. Multiplex mode is
     * re-entered only if no other mode was chosen from the menu; the check is by identity.
     */
    override fun onMenuClosed() {
        val firebaseAnalytics = analytics.firebaseAnalytics
        var disableButton: ActionButton? = null
        firebaseAnalytics.logEvent("close_menu", null)
        for (button in buttons) {
            if (button.id == R.id.disable_button) {
                disableButton = button
                break
            }
        }
        if (disableButton != null) {
            disableButton.setTitle(R.string.action_menu_disable)
            disableButton.checked = false
        }
        if (state == State.MINIMIZED) {
            return
        }
        val gestureController = controller
        if (gestureController.defaultMode === gestureController.currentMode) {
            enterMultiplexMode()
        }
    }

    /**
     * Hides both the scroll buttons and the menu. Clicks in MANAGER_ACTION go straight to the
     * current gesture mode.
     */
    fun enterManagerMode() {
        scrollController.hide()
        val menu = actionMenu
        // shown is updated even when the menu is not attached, so the constructor's attach step
        // can honour it later.
        if (menu.shown) {
            if (menu.attached) {
                menu.hide()
            }
            menu.shown = false
        }
        state = State.MANAGER_ACTION
    }

    /**
     * The scroll buttons follow overlayEnabled. The menu is always shown, and the shown flag is
     * kept even before attachment.
     */
    fun enterMultiplexMode() {
        if (overlayEnabled) {
            scrollController.show()
        } else {
            scrollController.hide()
        }
        val menu = actionMenu
        if (!menu.shown) {
            if (menu.attached) {
                menu.show()
            }
            menu.shown = true
        }
        state = State.MULTIPLEX_ACTION
    }

    /**
     * Keys other than the scroll-buttons and sound keys toggle the visibility of the button with
     * the same key. A missing value counts as visible. The menu is rebuilt only when its view
     * exists.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        if (key != easeLibPreferences.scrollButtonsKey && key != preferencesBase.soundKey) {
            val button = buttons.firstOrNull { it.key == key }
            if (button != null) {
                button.visible = preferencesBase.preferences.getBoolean(key, true)
                val menu = actionMenu
                val menuView = menu.menuView
                if (menuView != null) {
                    menu.rebuild(menuView.type)
                    return
                }
            }
            return
        }
        updatePreferences()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openActionMenu(event: OpenActionMenuEvent) {
        // In MANAGER_ACTION the menu is hidden, so multiplex mode is entered first to show it
        // before opening. Other states ignore the event.
        when (state) {
            State.MULTIPLEX_ACTION -> actionMenu.menuView!!.open()
            State.MANAGER_ACTION -> {
                enterMultiplexMode()
                actionMenu.menuView!!.open()
            }

            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openNotifications(event: OpenNotificationsEvent) {
        if (State.MINIMIZED == state) {
            return
        }
        a11yService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS)
        enterMultiplexMode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun overview(event: OverviewEvent) {
        if (State.MINIMIZED == state) {
            return
        }
        a11yService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS)
        enterMultiplexMode()
    }

    /**
     * Reads both preferences and applies the scroll-button visibility at once. Does nothing after
     * release().
     */
    fun updatePreferences() {
        if (State.DISABLED == state) {
            return
        }
        val libPreferences = easeLibPreferences
        overlayEnabled = libPreferences.preferences.getBoolean(
            libPreferences.scrollButtonsKey, libPreferences.scrollButtonsDefault
        )
        if (overlayEnabled) {
            scrollController.show()
        } else {
            scrollController.hide()
        }
        val base = preferencesBase
        soundEnabled = base.preferences.getBoolean(base.soundKey, base.soundDefault)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollDown(event: ScrollDownEvent) {
        if (State.MINIMIZED == state) {
            return
        }
        controller.dispatch(ScrollDownCommand(-1, -1, -1))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollLeft(event: ScrollLeftEvent) {
        if (State.MINIMIZED == state) {
            return
        }
        controller.dispatch(ScrollLeftCommand(-1, -1, -1))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollRight(event: ScrollRightEvent) {
        if (State.MINIMIZED == state) {
            return
        }
        controller.dispatch(ScrollRightCommand(-1, -1, -1))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollUp(event: ScrollUpEvent) {
        if (State.MINIMIZED == state) {
            return
        }
        controller.dispatch(ScrollUpCommand(-1, -1, -1))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectDoubleTapMode(event: SelectDoubleTapModeEvent) {
        if (State.MINIMIZED == state) {
            return
        }
        val gestureController = controller
        val mode = TouchActionMode(
            DefaultModeRestorer(gestureController), gestureController.rootView,
            DoubleTapDispatcher(gestureController), R.string.action_menu_double_touch_action,
            gestureController.overlayLayer, "double_tap"
        )
        // The old mode is detached before it is replaced, so it does not stay attached alongside
        // the new one. Double-tap and long-press keep multiplex mode, so the menu and scroll
        // buttons stay up.
        gestureController.currentMode.detach()
        gestureController.currentMode = mode
        enterMultiplexMode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectLongPressMode(event: SelectLongPressModeEvent) {
        if (State.MINIMIZED == state) {
            return
        }
        val gestureController = controller
        val mode = TouchActionMode(
            DefaultModeRestorer(gestureController), gestureController.rootView,
            LongPressDispatcher(gestureController), R.string.action_long_press,
            gestureController.overlayLayer, "long_press"
        )
        gestureController.currentMode.detach()
        gestureController.currentMode = mode
        enterMultiplexMode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectPinchMode(event: SelectPinchModeEvent) {
        if (State.MINIMIZED == state) {
            return
        }
        val gestureController = controller
        val mode = PinchMode(
            DefaultModeRestorer(gestureController), gestureController.rootView,
            PinchDispatcher(gestureController), gestureController.overlayLayer
        )
        gestureController.currentMode.detach()
        gestureController.currentMode = mode
        // Pinch, scroll and swipe modes switch to manager mode, which hides the menu and scroll
        // buttons so clicks go straight to the mode.
        enterManagerMode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectScrollMode(event: SelectScrollModeEvent) {
        if (State.MINIMIZED == state) {
            return
        }
        val gestureController = controller
        val context: Context = gestureController.rootView.context
        val rootView = gestureController.rootView
        val restorer = DefaultModeRestorer(gestureController)
        val actionQueue = gestureController.actionQueue
        val overlayLayer = gestureController.overlayLayer
        val scrollModePreferences = gestureController.scrollModePreferences
        val mode = ScrollMode(context, rootView, restorer, actionQueue, overlayLayer, scrollModePreferences)
        gestureController.currentMode.detach()
        gestureController.currentMode = mode
        enterManagerMode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectSwipeMode(event: SelectSwipeModeEvent) {
        if (State.MINIMIZED == state) {
            return
        }
        val gestureController = controller
        val mode = SwipeMode(
            DefaultModeRestorer(gestureController), gestureController.rootView,
            SwipeDispatcher(gestureController), R.string.action_menu_swipe_action,
            gestureController.overlayLayer, "swipe"
        )
        gestureController.currentMode.detach()
        gestureController.currentMode = mode
        enterManagerMode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun swipeDown(event: SwipeDownEvent) {
        if (State.MINIMIZED == state) {
            return
        }
        controller.dispatch(SwipeDownGesture())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun swipeLeft(event: SwipeLeftEvent) {
        if (State.MINIMIZED == state) {
            return
        }
        controller.dispatch(SwipeLeftGesture())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun swipeRight(event: SwipeRightEvent) {
        if (State.MINIMIZED == state) {
            return
        }
        controller.dispatch(SwipeRightGesture())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun swipeUp(event: SwipeUpEvent) {
        if (State.MINIMIZED == state) {
            return
        }
        controller.dispatch(SwipeUpGesture())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun zoomIn(event: ZoomInEvent) {
        if (State.MINIMIZED == state) {
            return
        }
        controller.dispatch(ZoomInGesture())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun zoomOut(event: ZoomOutEvent) {
        if (State.MINIMIZED == state) {
            return
        }
        controller.dispatch(ZoomOutGesture())
    }
}
