/*
 * Drives an on-screen pointer overlay inside an accessibility service, sending clicks, moves, taps
 * and long presses to scroll buttons, the action menu or the current gesture mode, depending on a
 * State value. The constructor injects dependencies, builds one ActionButton per visible menu
 * entry, creates the gesture controller, the scroll-button controller and the action menu, then
 * reads preferences and enters multiplex mode. EventBus subscribers on the main thread turn menu
 * events into global actions, queued gestures or new gesture modes. Action-queue callbacks bring
 * the controller back to multiplex mode after an action. A single live instance is kept in the
 * companion object until release() leaves the state DISABLED.
 */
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
import app.di.HasA11yServiceSubcomponent
import app.engine.events.EventRegistry
import app.settings.SettingsKeys
import com.zalnera.ease_joystick.R
import javax.inject.Inject
import app.accessibility.base.AccessibilitySupport
import app.accessibility.base.ObservableAccessibilityService
import app.input.view.ViewUtils
import app.input.window.OverlayContainer
import app.accessibility.gesture.ActionStep
import app.accessibility.gesture.ActionQueue
import app.accessibility.gesture.OverlayRemoverProvider
// The events are the entry markers each MenuEntry carries (app.engine.events).
import app.engine.events.BackEvent
import app.engine.events.HomeEvent
import app.engine.events.OpenActionMenuEvent
import app.engine.events.OpenNotificationsEvent
import app.engine.events.OverviewEvent
import app.engine.events.ScrollDownEvent
import app.engine.events.ScrollLeftEvent
import app.engine.events.ScrollRightEvent
import app.engine.events.ScrollUpEvent
import app.engine.events.SelectDoubleTapModeEvent
import app.engine.events.SelectLongPressModeEvent
import app.engine.events.SelectPinchModeEvent
import app.engine.events.SelectScrollModeEvent
import app.engine.events.SelectSwipeModeEvent
import app.engine.events.SwipeDownEvent
import app.engine.events.SwipeLeftEvent
import app.engine.events.SwipeRightEvent
import app.engine.events.SwipeUpEvent
import app.engine.events.ZoomInEvent
import app.engine.events.ZoomOutEvent
import app.accessibility.control.DefaultModeRestorer
import app.accessibility.control.DoubleTapGestureListener as DoubleTapDispatcher
import app.accessibility.control.GestureController
import app.accessibility.control.LongPressGestureListener as LongPressDispatcher
import app.accessibility.control.PinchDispatcher
import app.accessibility.control.SwipeDispatcher
import app.accessibility.gesture.action.LongPressGesture
import app.accessibility.gesture.action.ScrollDownCommand
import app.accessibility.gesture.action.ScrollLeftCommand
import app.accessibility.gesture.action.ScrollRightCommand
import app.accessibility.gesture.action.ScrollUpCommand
import app.accessibility.gesture.action.SwipeDownGesture
import app.accessibility.gesture.action.SwipeLeftGesture
import app.accessibility.gesture.action.SwipeRightGesture
import app.accessibility.gesture.action.SwipeUpGesture
import app.accessibility.gesture.action.TapGesture
import app.accessibility.gesture.action.PinchOutGesture as ZoomInGesture
import app.accessibility.gesture.action.PinchInGesture as ZoomOutGesture
import app.controllers.PinchOverlay as PinchMode
import app.controllers.ScrollModeController as ScrollMode
import app.controllers.NamedDragOverlay as SwipeMode
import app.controllers.TitledOverlay as TouchActionMode
import app.overlay.ActionButton
import app.overlay.ButtonDisabler
import app.overlay.DockListener
import app.overlay.FeatureGate
import app.overlay.OverlayManager
import app.overlay.Overlay.OverlayMode
import app.menu.entries.MenuEntries
import app.menu.entries.MenuEntry
import app.settings.ui.UiSettings
import app.accessibility.scroll.ScrollButtonsController
import app.state.ListenerHub
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Only one controller may exist at a time: the init block fails a check while instance is set, and
 * release() clears it. Input arrives from four sources: pointer callbacks, menu expand and
 * collapse, the action queue, and shared preference changes.
 */
class OverlayController(
    val a11yService: ObservableAccessibilityService,
    overlayView: OverlayContainer
) : PointerActionListener, DockListener, ActionQueue.QueueListener,
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * In onPointerClick, MULTIPLEX_ACTION tries scroll buttons, then the menu, then the gesture
     * mode. MENU_ACTION sends clicks only to the menu and MANAGER_ACTION only to the gesture mode.
     * MINIMIZED sends them to the gesture mode unless they land on the menu view. INITIALIZING
     * holds only until enterMultiplexMode() at the end of init, and DISABLED is set by release().
     */
    enum class State {
        INITIALIZING, DISABLED, MULTIPLEX_ACTION, MENU_ACTION, MANAGER_ACTION, MINIMIZED
    }

    /**
     * Must be set through setCallback() before any queued action finishes, because onFinished()
     * calls onTrigger() on it.
     */
    lateinit var actionDispatchersCallbacks: Callback
    /**
     * Copied from the UI setting in updatePreferences(); enterMultiplexMode() reads it to start or
     * stop scroll-button scanning.
     */
    var scrollButtonsEnabled = false
    /**
     * Copied from the sound-on-click setting in updatePreferences(); onPointerClick plays a key
     * click when it is true and the state is not MINIMIZED.
     */
    var soundEnabled = false

    @Inject
    lateinit var accessibilitySupport: AccessibilitySupport

    /**
     * Holds extra click and move listeners, which onPointerClick and onPointerMove notify after
     * their own routing.
     */
    @Inject
    lateinit var pointerListeners: OverlayListeners

    @Inject
    lateinit var uiSettings: UiSettings

    @Inject
    lateinit var settingsKeys: SettingsKeys

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var actionMenuConfig: MenuEntries

    /**
     * This controller adds itself as a listener in init, so it receives onFinished and onCancelled
     * for every queued action.
     */
    @Inject
    lateinit var queuedActionExecutor: ActionQueue

    /**
     * Decides per menu entry whether its button starts enabled, and its license state decides
     * whether exclusive entries are locked.
     */
    @Inject
    lateinit var mapper: FeatureGate

    /**
     * performBack() posts a BackTask here instead of running the back action inline.
     */
    @Inject
    lateinit var overlayRemoverProvider: OverlayRemoverProvider

    @JvmField
    val handler: Handler
    /**
     * Read by nearly every entry point. MINIMIZED makes the global-action and gesture subscribers
     * return early, and DISABLED makes onPointerClick and updatePreferences return.
     */
    @JvmField
    var state: State
    val audioManager: AudioManager
    /**
     * Keeps the active gesture mode in currentState and the default mode in stateMachine;
     * changeState(stateMachine) goes back to the default.
     */
    val controller: GestureController
    /**
     * Shows scroll buttons beside scrollable nodes while scanning; onPointerClick hit-tests its
     * items.
     */
    val scrollController: ScrollButtonsController
    /**
     * Built once in init, in visibleEntries order, minus entries that have no matching branch.
     */
    val buttons: List<ActionButton>
    @JvmField
    val actionMenu: OverlayManager

    companion object {
        /**
         * Non-null from the start of init until release(); a second construction before release
         * fails the check in init.
         */
        var instance: OverlayController? = null
    }

    /**
     * Order matters here. The lateinit fields are filled only by the inject call, so nothing
     * before it may read them. audioManager, controller, scrollController and actionMenu must all
     * be assigned before enterMultiplexMode() runs at the end.
     */
    init {
        handler = Handler(Looper.getMainLooper())
        state = State.INITIALIZING
        check(instance == null)
        instance = this
        (a11yService as HasA11yServiceSubcomponent).a11yServiceSubcomponent().inject(this)
        audioManager = a11yService.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The trailing lambda is called back by the gesture controller; it returns to multiplex
        // mode unless minimized.
        controller = GestureController(queuedActionExecutor, overlayView, 11) {
            if (State.MINIMIZED != state) {
                enterMultiplexMode()
            }
        }
        scrollController = ScrollButtonsController(
            a11yService, accessibilitySupport, overlayView, analytics, uiSettings, 12
        )

        // build one action menu button per configured entry
        val list = ArrayList<ActionButton>()
        val menuConfig = actionMenuConfig
        for (entry in menuConfig.visibleEntries) {
            val entryMapper = mapper
            val big = OverlayMode.BIG
            val none = OverlayMode.NONE
            // Only restricted entries lock, and only while the subscription is inactive.
            val locked = entry.exclusive && !entryMapper.licenseState.isLicensed()
            // A Disable entry reaches its own branch further down. That branch adds
            // ConfirmDisableAction and sets ButtonDisabler as the unbind callback.
            val isDisableEntry = entry is MenuEntry.DisableEntry
            // Nullable so the final else branch can drop an entry that has no action.
            var button: ActionButton?
            button = ActionButton(entry.viewId, entry.key, entry.iconRes, entry.titleRes, locked, none)
            // Initial value only; onSharedPreferenceChanged later overwrites it from the boolean
            // preference whose key equals button.key.
            button.enabled = entryMapper.isEnabled(entry)
            // Each click action is built with this controller and its own entry. Because the type
            // checks run in order, an entry is wired by the first branch it matches.
            if (entry is MenuEntry.BackEntry) {
                button.clickCallback = BackAction(this, entry)
            } else if (entry is MenuEntry.DoubleTapEntry) {
                button.clickCallback = SelectDoubleTapAction(this, entry)
            } else if (entry is MenuEntry.DragDropEntry) {
                button.clickCallback = SelectDragDropAction(this, entry)
            } else if (entry is MenuEntry.HomeEntry) {
                button.clickCallback = HomeAction(this, entry)
            } else if (isDisableEntry) {
                // onCollapsed sets tag back to false and the title back to action_menu_disable
                // every time the menu closes.
                button.tag = false
                button.clickCallback = ConfirmDisableAction(this, entry)
                button.unbindCallback = ButtonDisabler
                button.onlyFor = big
            } else if (entry is MenuEntry.OverviewEntry) {
                button.clickCallback = OverviewAction(this, entry)
            } else if (entry is MenuEntry.NotificationsEntry) {
                button.clickCallback = OpenNotificationsAction(this, entry)
            } else if (entry is MenuEntry.LongPressEntry) {
                button.clickCallback = SelectLongPressAction(this, entry)
            } else if (entry is MenuEntry.MinimizeEntry) {
                button.clickCallback = MinimizeAction(this, entry)
            } else if (entry is MenuEntry.SwipeEntry) {
                button.clickCallback = SelectSwipeModeAction(this, entry)
            } else if (entry is MenuEntry.ZoomInEntry) {
                button.clickCallback = ZoomInAction(this, entry)
            } else if (entry is MenuEntry.ZoomOutEntry) {
                button.clickCallback = ZoomOutAction(this, entry)
            } else if (entry is MenuEntry.ScrollModeEntry) {
                button.clickCallback = SelectScrollAction(this, entry)
            } else if (entry is MenuEntry.SlowSwipeEntry) {
                button.clickCallback = SelectSlowSwipeAction(this, entry)
            } else if (entry is MenuEntry.PinchEntry) {
                button.clickCallback = SelectPinchAction(this, entry)
            } else if (entry is MenuEntry.ScrollUpEntry) {
                button.clickCallback = ScrollUpAction(this, entry)
            } else if (entry is MenuEntry.ScrollDownEntry) {
                button.clickCallback = ScrollDownAction(this, entry)
            } else if (entry is MenuEntry.ScrollLeftEntry) {
                button.clickCallback = ScrollLeftAction(this, entry)
            } else if (entry is MenuEntry.ScrollRightEntry) {
                button.clickCallback = ScrollRightAction(this, entry)
            } else if (entry is MenuEntry.SwipeUpEntry) {
                button.clickCallback = SwipeUpAction(this, entry)
            } else if (entry is MenuEntry.SwipeDownEntry) {
                button.clickCallback = SwipeDownAction(this, entry)
            } else if (entry is MenuEntry.SwipeLeftEntry) {
                button.clickCallback = SwipeLeftAction(this, entry)
            } else if (entry is MenuEntry.SwipeRightEntry) {
                button.clickCallback = SwipeRightAction(this, entry)
            } else if (entry is MenuEntry.MoveMenuEntry) {
                // The move-menu button gets its handler from ActionMenu, so it is shown there only.
                button.onlyFor = big
            } else {
                // Any entry type not handled above gets no button, so buttons can be shorter than
                // visibleEntries.
                button = null
            }
            if (button != null) {
                list.add(button)
            }
        }
        buttons = list

        actionMenu = OverlayManager(overlayView, this, buttons, uiSettings, 13)
        // Shows the view now only if the shown flag was already set, then marks it attached, so
        // later show and hide calls in enterMultiplexMode and enterManagerMode reach the view.
        if (!actionMenu.attached) {
            if (actionMenu.shown) {
                actionMenu.show()
            }
            actionMenu.attached = true
        }
        // From here on, finished and cancelled actions reach onFinished and onCancelled.
        queuedActionExecutor.addListener(this)
        // Order matters here. updatePreferences() sets scrollButtonsEnabled before enterMultiplexMode()
        // reads it. State is still INITIALIZING, so updatePreferences() does not return early.
        settingsKeys.preferences.registerOnSharedPreferenceChangeListener(this)
        updatePreferences()
        enterMultiplexMode()
        // Registered last, so the subscriber methods, which read state, controller and actionMenu,
        // only start receiving events once all of these are set.
        EventRegistry.getInstance().register(this)
    }

    override fun setCallback(callback: Callback) {
        actionDispatchersCallbacks = callback
    }

    /**
     * Releases the controller (the teardown call of PointerActionListener).
     * Safe to call more than once: after the first call the state is DISABLED and later calls
     * return at once. Clearing instance lets a new controller be constructed.
     */
    override fun release() {
        val disabled = State.DISABLED
        if (disabled == state) {
            return
        }
        // Undoes the EventBus registration made at the end of init.
        EventRegistry.getInstance().eventBus.unregister(this)
        instance = null
        settingsKeys.preferences.unregisterOnSharedPreferenceChangeListener(this)
        val gestureController = controller
        // Detaches both the gesture controller's own queue listener and this controller from the
        // action queue, so finished actions no longer call enterMultiplexMode.
        gestureController.actionExecutor.observers.remove(gestureController.queueListener)
        gestureController.actionExecutor.observers.remove(this)
        val scrollOverlay = scrollController
        // The scroll controller and its overlay view each listen to preferences, so both are
        // unregistered.
        scrollOverlay.settings.prefs.unregisterOnSharedPreferenceChangeListener(scrollOverlay)
        if (scrollOverlay.overlayView != null) {
            scrollOverlay.stopScanning()
            val scrollView = scrollOverlay.overlayView!!
            scrollView.easeLibPreferences.prefs.unregisterOnSharedPreferenceChangeListener(scrollView)
            // onPointerClick treats a null overlayView as having no scroll buttons.
            scrollOverlay.overlayView = null
        }
        val menu = actionMenu
        // The released flag keeps hide, destroy and the callback removal to a single run, even if
        // the menu is released elsewhere first.
        if (!menu.released) {
            menu.hide()
            val menuView = menu.overlay
            if (menuView != null) {
                menuView.destroy()
                menu.overlay = null
            }
            val tracker = menu.orientationWatcher
            // The orientation watcher was registered as component callbacks on its context;
            // removing it stops configuration callbacks reaching a released menu.
            tracker.context.unregisterComponentCallbacks(tracker)
            menu.released = true
        }
        // Set last. updatePreferences() and onPointerClick() ignore a DISABLED controller, so late
        // preference changes cannot reshow the scroll overlay.
        state = disabled
    }

    /**
     * Routes one click according to state. Unless the controller is DISABLED, every registered
     * click listener is notified afterwards, whether or not anything handled the click.
     */
    override fun onPointerClick(x: Int, y: Int) {
        val disabled = State.DISABLED
        val current = state
        if (disabled == current) {
            return
        }
        var handled = false
        // The sound plays before routing, in every state except MINIMIZED.
        if (soundEnabled && State.MINIMIZED != current) {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK)
        }
        when (state) {
            State.MULTIPLEX_ACTION -> {
                val scrollOverlay = scrollController
                val scrollView = scrollOverlay.overlayView
                if (scrollView != null) {
                    // look for a scroll button under the pointer
                    val scrollAction = synchronized(scrollView) {
                        var found: ScrollAction? = null
                        var i = 0
                        while (i < scrollView.itemCount) {
                            val item = scrollView.items[i]
                            if (item.backwardButton.visibility == View.VISIBLE &&
                                ViewUtils.isPointInside(x, y, item.backwardButton)
                            ) {
                                found = ScrollAction(
                                    item.node, AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD
                                )
                                break
                            }
                            if (item.forwardButton.visibility == View.VISIBLE &&
                                ViewUtils.isPointInside(x, y, item.forwardButton)
                            ) {
                                found = ScrollAction(
                                    item.node, AccessibilityNodeInfo.ACTION_SCROLL_FORWARD
                                )
                                break
                            }
                            i++
                        }
                        found
                    }
                    if (scrollAction != null) {
                        // The action is tested as a bit mask. The two scroll constants are
                        // distinct bits, so a backward action gives a nonzero result and reports
                        // scroll_backward, while a forward action gives 0 and reports
                        // scroll_forward.
                        if ((scrollAction.action and AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) > 0) {
                            scrollOverlay.reporter.onMessage("scroll_backward")
                        } else {
                            scrollOverlay.reporter.onMessage("scroll_forward")
                        }
                        // The scroll runs directly on the node, not through the gesture queue, so
                        // onFinished is not called for it.
                        scrollAction.node.performAction(scrollAction.action)
                        handled = true
                    }
                }
                // A result of -1 from clickAt counts as a menu miss; only then does the click
                // reposition the current gesture mode.
                if (!handled && -1 == actionMenu.overlay!!.clickAt(x, y)) {
                    controller.currentState.reposition(x, y)
                }
            }

            // While the menu is expanded, clicks go only to it and the clickAt result is ignored.
            State.MENU_ACTION -> actionMenu.overlay!!.clickAt(x, y)
            // In manager mode the click only moves the chosen gesture's position; no menu or
            // scroll buttons are shown.
            State.MANAGER_ACTION -> controller.currentState.reposition(x, y)
            // While minimized, a click on the menu (its open button) leaves minimized mode and
            // opens the menu; other clicks go to the gesture mode.
            State.MINIMIZED -> if (ViewUtils.findViewAt(x, y, actionMenu.overlay!!.view) == null) {
                controller.currentState.reposition(x, y)
            } else {
                leaveMinimizedMode()
                actionMenu.overlay!!.clickAt(x, y)
            }
            else -> {}
        }
        // Listeners see the raw coordinates after routing, including clicks that left minimized
        // mode.
        for (listener in pointerListeners.clickListeners) {
            listener.onClick(x, y)
        }
    }

    /**
     * Ignored while minimized; otherwise it goes through performBack(), like a back requested
     * through PointerActionListener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun back(event: BackEvent?) {
        if (State.MINIMIZED == state) {
            return
        }
        performBack()
    }

    /**
     * While minimized, the gesture mode drags only where the menu view reports the point as
     * movable; in other states every move drags it. Move listeners get every move in all states.
     */
    override fun onPointerMove(x: Int, y: Int) {
        if (State.MINIMIZED == state) {
            val menuView = actionMenu.overlay
            if (menuView != null && menuView.isMovable(x, y)) {
                controller.currentState.drag(x, y)
            }
        } else {
            controller.currentState.drag(x, y)
        }
        for (listener in pointerListeners.moveListeners) {
            listener.onMove(x, y)
        }
    }

    override fun onLongPress(x: Int, y: Int) {
        // Long presses and taps are dispatched in every state, MINIMIZED and DISABLED included.
        controller.dispatch(LongPressGesture(x, y))
    }

    /**
     * Returns to multiplex mode after each finished action unless minimized, then always fires the
     * trigger callback.
     */
    override fun onFinished(actionCommand: ActionStep) {
        if (State.MINIMIZED != state) {
            enterMultiplexMode()
        }
        actionDispatchersCallbacks.onTrigger()
    }

    override fun onTap(x: Int, y: Int) {
        controller.dispatch(TapGesture(x, y))
    }

    /**
     * A cancelled queued action returns the gesture controller to its default mode.
     */
    override fun onCancelled(actionCommand: ActionStep) {
        // Unlike onFinished, this does not call onTrigger, and it resets the gesture mode to the
        // default even while minimized.
        if (State.MINIMIZED != state) {
            enterMultiplexMode()
        }
        val gestureController = controller
        gestureController.changeState(gestureController.stateMachine)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun home(event: HomeEvent?) {
        if (State.MINIMIZED == state) {
            return
        }
        // After the global action, any menu or manager state goes back to multiplex so the menu is
        // shown again.
        a11yService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME)
        enterMultiplexMode()
    }

    override fun performBack() {
        // The back action runs later, when the remover provider runs the posted task.
        overlayRemoverProvider.post(BackTask(this))
    }

    /**
     * Opening the menu drops any chosen gesture mode and stops scroll scanning, so in MENU_ACTION
     * clicks reach only the menu.
     */
    override fun onExpanded() {
        if (State.MINIMIZED == state) {
            return
        }
        analytics.firebaseAnalytics.logEvent("open_menu", null)
        val gestureController = controller
        gestureController.changeState(gestureController.stateMachine)
        scrollController.stopScanning()
        state = State.MENU_ACTION
    }

    /**
     * The disable button reset runs even when minimized. The return to multiplex happens only if
     * the gesture mode is still the default, so a mode chosen from the menu is kept. For example,
     * selectSwipeMode sets a SwipeMode and MANAGER_ACTION, so currentState !== stateMachine here
     * and manager mode stays.
     */
    override fun onCollapsed() {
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
            disableButton.updateTextRes(R.string.action_menu_disable)
            disableButton.tag = false
        }
        if (state == State.MINIMIZED) {
            return
        }
        val gestureController = controller
        // Identity comparison: any mode object other than the default one counts as a chosen mode.
        if (gestureController.stateMachine === gestureController.currentState) {
            enterMultiplexMode()
        }
    }

    /**
     * Mirrors enterMultiplexMode. The hide reaches the view only when the menu is attached, but
     * shown is cleared either way, so a later enterMultiplexMode shows it again.
     */
    fun enterManagerMode() {
        scrollController.stopScanning()
        val menu = actionMenu
        if (menu.shown) {
            if (menu.attached) {
                menu.hide()
            }
            menu.shown = false
        }
        state = State.MANAGER_ACTION
    }

    /**
     * Minimized: the scroll buttons are hidden, clicks make no sound and go to the default gesture
     * mode, and the menu's open button is drawn half transparent. Global shortcuts and menu
     * state changes are ignored until a click on the menu calls leaveMinimizedMode().
     */
    fun enterMinimizedMode() {
        scrollController.stopScanning()
        // Any chosen gesture mode is dropped back to the default before minimizing.
        controller.changeState(controller.stateMachine)
        actionMenu.orientationWatcher.minimized = true
        state = State.MINIMIZED
        notifyMinimized(true)
    }

    /**
     * Restores the orientation watcher flag and multiplex mode, then tells the hub that minimized
     * is now false.
     */
    fun leaveMinimizedMode() {
        actionMenu.orientationWatcher.minimized = false
        enterMultiplexMode()
        notifyMinimized(false)
    }

    /**
     * The app-state hub keeps the minimized flag as paused; EngineController.stop clears it.
     */
    private fun notifyMinimized(minimized: Boolean) {
        // Only changes and notifies when the flag differs. Each listener is called later through
        // the hub's handler, not inline, and gets the new value.
        val hub = ListenerHub.getInstance()
        if (hub.paused != minimized) {
            hub.paused = minimized
            for (listener in hub.listeners) {
                hub.handler.post { listener.onSubscriptionChanged(minimized) }
            }
        }
    }

    /**
     * The scroll buttons follow scrollButtonsEnabled. The menu is always shown, and the shown flag is
     * kept even before attachment.
     */
    fun enterMultiplexMode() {
        if (scrollButtonsEnabled) {
            scrollController.startScanning()
        } else {
            scrollController.stopScanning()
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
     * The scroll-buttons and sound keys reread both settings. Any other key is matched against
     * button keys; a match rereads enabled with a default of true and, when a menu view exists,
     * reapplies the view's current type so the change is drawn. A key matching no button does
     * nothing.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key != uiSettings.scrollButtonsKey && key != settingsKeys.enableSoundOnClickKey) {
            val button = buttons.firstOrNull { it.key == key }
            if (button != null) {
                button.enabled = settingsKeys.preferences.getBoolean(key, true)
                val menu = actionMenu
                val menuView = menu.overlay
                if (menuView != null) {
                    menu.setMode(menuView.type)
                    return
                }
            }
            return
        }
        updatePreferences()
    }

    /**
     * Only multiplex and manager states open the menu view; from manager mode it first returns to
     * multiplex so the menu is shown. Every other state, including MINIMIZED and MENU_ACTION,
     * ignores the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openActionMenu(event: OpenActionMenuEvent?) {
        when (state) {
            State.MULTIPLEX_ACTION -> actionMenu.overlay!!.show()
            State.MANAGER_ACTION -> {
                enterMultiplexMode()
                actionMenu.overlay!!.show()
            }

            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openNotifications(event: OpenNotificationsEvent?) {
        if (State.MINIMIZED == state) {
            return
        }
        // Same pattern as home and overview: run the global action, then return to multiplex mode.
        a11yService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS)
        enterMultiplexMode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun overview(event: OverviewEvent?) {
        if (State.MINIMIZED == state) {
            return
        }
        a11yService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS)
        enterMultiplexMode()
    }

    /**
     * Returns early once DISABLED. Otherwise it reads both settings, with the libraries' default
     * values when unset, and starts or stops scanning at once. In init it runs while the state is
     * INITIALIZING, so it sets the fields before enterMultiplexMode reads them.
     */
    fun updatePreferences() {
        if (State.DISABLED == state) {
            return
        }
        val libPreferences = uiSettings
        scrollButtonsEnabled = libPreferences.prefs.getBoolean(
            libPreferences.scrollButtonsKey, libPreferences.scrollButtonsDefault
        )
        if (scrollButtonsEnabled) {
            scrollController.startScanning()
        } else {
            scrollController.stopScanning()
        }
        val base = settingsKeys
        soundEnabled = base.preferences.getBoolean(base.enableSoundOnClickKey, base.enableSoundOnClickDefault)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollDown(event: ScrollDownEvent?) {
        // Ignored while minimized; otherwise the scroll command goes through the gesture
        // controller's queue, which later calls onFinished or onCancelled.
        if (State.MINIMIZED == state) {
            return
        }
        controller.dispatch(ScrollDownCommand(-1, -1, -1))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollLeft(event: ScrollLeftEvent?) {
        if (State.MINIMIZED == state) {
            return
        }
        controller.dispatch(ScrollLeftCommand(-1, -1, -1))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollRight(event: ScrollRightEvent?) {
        if (State.MINIMIZED == state) {
            return
        }
        controller.dispatch(ScrollRightCommand(-1, -1, -1))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollUp(event: ScrollUpEvent?) {
        if (State.MINIMIZED == state) {
            return
        }
        controller.dispatch(ScrollUpCommand(-1, -1, -1))
    }

    /**
     * Replaces the gesture mode: the old one is dismissed first, and the new one gets a
     * DefaultModeRestorer over the same controller. Double tap and long press keep multiplex mode,
     * while pinch, scroll and swipe switch to manager mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectDoubleTapMode(event: SelectDoubleTapModeEvent?) {
        if (State.MINIMIZED == state) {
            return
        }
        val gestureController = controller
        val mode = TouchActionMode(
            DefaultModeRestorer(gestureController), gestureController.rootView,
            DoubleTapDispatcher(gestureController), R.string.action_menu_double_touch_action,
            gestureController.mode, "double_tap"
        )
        gestureController.currentState.dismiss()
        gestureController.currentState = mode
        enterMultiplexMode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectLongPressMode(event: SelectLongPressModeEvent?) {
        if (State.MINIMIZED == state) {
            return
        }
        val gestureController = controller
        val mode = TouchActionMode(
            DefaultModeRestorer(gestureController), gestureController.rootView,
            LongPressDispatcher(gestureController), R.string.action_long_press,
            gestureController.mode, "long_press"
        )
        gestureController.currentState.dismiss()
        gestureController.currentState = mode
        enterMultiplexMode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectPinchMode(event: SelectPinchModeEvent?) {
        if (State.MINIMIZED == state) {
            return
        }
        val gestureController = controller
        // PinchMode is PinchOverlay under an import alias; unlike the other modes it is built
        // without a title string or analytics name.
        val mode = PinchMode(
            DefaultModeRestorer(gestureController), gestureController.rootView,
            PinchDispatcher(gestureController), gestureController.mode
        )
        gestureController.currentState.dismiss()
        gestureController.currentState = mode
        enterManagerMode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectScrollMode(event: SelectScrollModeEvent?) {
        if (State.MINIMIZED == state) {
            return
        }
        val gestureController = controller
        // ScrollMode takes the queue and scroll settings from the gesture controller, rather than
        // a dispatcher as the other modes do.
        val context: Context = gestureController.rootView.context
        val rootView = gestureController.rootView
        val restorer = DefaultModeRestorer(gestureController)
        val actionQueue = gestureController.actionExecutor
        val overlayLayer = gestureController.mode
        val scrollModePreferences = gestureController.scrollSettings
        val mode = ScrollMode(context, rootView, restorer, actionQueue, overlayLayer, scrollModePreferences)
        gestureController.currentState.dismiss()
        gestureController.currentState = mode
        enterManagerMode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectSwipeMode(event: SelectSwipeModeEvent?) {
        if (State.MINIMIZED == state) {
            return
        }
        val gestureController = controller
        val mode = SwipeMode(
            DefaultModeRestorer(gestureController), gestureController.rootView,
            SwipeDispatcher(gestureController), R.string.action_menu_swipe_action,
            gestureController.mode, "swipe"
        )
        gestureController.currentState.dismiss()
        gestureController.currentState = mode
        enterManagerMode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun swipeDown(event: SwipeDownEvent?) {
        if (State.MINIMIZED == state) {
            return
        }
        // Each swipe gesture is built without coordinates and dispatched through the gesture
        // controller.
        controller.dispatch(SwipeDownGesture())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun swipeLeft(event: SwipeLeftEvent?) {
        if (State.MINIMIZED == state) {
            return
        }
        controller.dispatch(SwipeLeftGesture())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun swipeRight(event: SwipeRightEvent?) {
        if (State.MINIMIZED == state) {
            return
        }
        controller.dispatch(SwipeRightGesture())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun swipeUp(event: SwipeUpEvent?) {
        if (State.MINIMIZED == state) {
            return
        }
        controller.dispatch(SwipeUpGesture())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun zoomIn(event: ZoomInEvent?) {
        if (State.MINIMIZED == state) {
            return
        }
        // ZoomInGesture and ZoomOutGesture are PinchOutGesture and PinchInGesture under import
        // aliases.
        controller.dispatch(ZoomInGesture())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun zoomOut(event: ZoomOutEvent?) {
        if (State.MINIMIZED == state) {
            return
        }
        controller.dispatch(ZoomOutGesture())
    }
}
