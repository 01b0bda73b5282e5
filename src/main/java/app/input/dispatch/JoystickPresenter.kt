package app.input.dispatch

import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_POWER_DIALOG
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_RECENTS
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.KeyEvent
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.ACTION_UP
import android.view.MotionEvent
import android.view.View
import app.engine.overlay.Callback
import app.engine.overlay.PointerActionListener
import app.core.engine.overlay.touch.TouchEventSource
import app.engine.views.ControlSurface
import app.engine.views.CrosshairView
import app.engine.views.OverlayListener
import app.input.keymap.ButtonAction
import app.input.keymap.KeyMapper
import app.input.keymap.KeyRepeater
import app.input.keymap.SpeedSettings
import app.input.keymap.CursorState
import app.settings.input.InputSettings
import app.infrastructure.DisplayMetricsHelper
import app.accessibility.base.ObservableAccessibilityService
import app.overlay.touch.OverlayInputBinder
import app.overlay.touch.OverlayInputHandler
import app.input.listener.OverlayContainer
import kotlin.math.exp

/**
 * Updates the crosshair and touch event based on the pressed DPad buttons, and similarly to a
 * joystick except using the d-pad.
 */
class JoystickPresenter(
    private val accessibilityServiceExt: ObservableAccessibilityService, private val overlayView: OverlayContainer,
    private val actionDispatcher: PointerActionListener, private val screen: DisplayMetricsHelper,
    private val preferences: InputSettings
) : OverlayInputHandler(), ControlSurface, KeyRepeater.Callback {

    // Bounds of the screen, providing a pre-allocated place to query the dimensions.
    private val bounds: Rect = Rect()
    /**
     * The states and views below are null until start() and are set back to null by reset(). Code
     * that reads them with !! must first check started.
     */
    private val keyMapper = KeyMapper(preferences)
    private val repeatScheduler: KeyRepeater
    private var touchInjector: OverlayListener? = null
    private var crosshairView: CrosshairView? = null
    private var cursorState: CursorState? = null
    private var joystickState: SpeedSettings? = null
    var started = false

    /**
     * Throws if called before start() or after reset().
     */
    override fun getView(): CrosshairView {
        return crosshairView!!
    }

    /**
     * Dispatch event generated from the key map positions and commands.
     */
    override fun onKeyRepeat(action: Int, operation: ButtonAction) {
        // Reports that arrive after reset() are dropped here, before any nulled state is read.
        if (!started) {
            return
        }
        val cursor = cursorState!!
        val cursorPosition = cursor.position

        val now = System.currentTimeMillis()
        when (operation) {
            ButtonAction.UP, ButtonAction.DOWN, ButtonAction.LEFT, ButtonAction.RIGHT, ButtonAction.DOWN_LEFT, ButtonAction.DOWN_RIGHT, ButtonAction.UP_LEFT, ButtonAction.UP_RIGHT -> {
                val speedState = joystickState!!
                // The movement direction only changes on press and release.
                if (ACTION_DOWN == action || ACTION_UP == action) {
                    when (operation) {
                        ButtonAction.UP -> {
                            speedState.lastDeltaY = if (ACTION_DOWN == action) -1 else 0
                        }

                        ButtonAction.DOWN -> {
                            speedState.lastDeltaY = if (ACTION_DOWN == action) 1 else 0
                        }

                        ButtonAction.LEFT -> {
                            speedState.lastDeltaX = if (ACTION_DOWN == action) -1 else 0
                        }

                        ButtonAction.RIGHT -> {
                            speedState.lastDeltaX = if (ACTION_DOWN == action) 1 else 0
                        }

                        ButtonAction.DOWN_LEFT -> {
                            speedState.lastDeltaX = if (ACTION_DOWN == action) -1 else 0
                            speedState.lastDeltaY = if (ACTION_DOWN == action) 1 else 0
                        }

                        ButtonAction.DOWN_RIGHT -> {
                            speedState.lastDeltaX = if (ACTION_DOWN == action) 1 else 0
                            speedState.lastDeltaY = if (ACTION_DOWN == action) 1 else 0
                        }

                        ButtonAction.UP_LEFT -> {
                            speedState.lastDeltaX = if (ACTION_DOWN == action) -1 else 0
                            speedState.lastDeltaY = if (ACTION_DOWN == action) -1 else 0
                        }

                        ButtonAction.UP_RIGHT -> {
                            speedState.lastDeltaX = if (ACTION_DOWN == action) 1 else 0
                            speedState.lastDeltaY = if (ACTION_DOWN == action) -1 else 0
                        }

                        else -> {}
                    }

                    // Don't waste cycles if the cursors are reset to the initial state
                    if (speedState.lastDeltaX == 0 && speedState.lastDeltaY == 0) {
                        speedState.offset.set(0f, 0f)
                        speedState.lastUpdateTime = 0
                    } else {
                        val currentTime = System.currentTimeMillis()
                        // On the first press timeDiff is 0, so the speed is baseSpeed + exp(0) =
                        // baseSpeed + 1.
                        if (speedState.lastUpdateTime == 0L) {
                            speedState.lastUpdateTime = currentTime
                        }
                        val timeDiff = currentTime - speedState.lastUpdateTime
                        // The speed grows with the time since the first press of the run. With
                        // baseSpeed 2, acceleration 0.5 and timeDiff 4000 ms, this gives 2 +
                        // exp(0.2), about 3.22, capped at topSpeed.
                        var currentSpeed =
                            (speedState.baseSpeed + exp((speedState.acceleration * timeDiff / 10000f).toDouble())).toFloat()
                        if (currentSpeed > speedState.topSpeed) {
                            currentSpeed = speedState.topSpeed.toFloat()
                        }
                        // The offset is delta times speed on each axis, so a diagonal moves the
                        // full speed on both X and Y.
                        speedState.offset.set(speedState.lastDeltaX * currentSpeed, speedState.lastDeltaY * currentSpeed)
                    }
                }

                // Keep the cursor inside the current bounds of the crosshair view.
                val viewBounds = crosshairView!!
                val xMax = viewBounds.width
                val yMax = viewBounds.height
                // The wrap and clamp below use these as the exclusive upper bounds of the
                // position.
                cursor.width = xMax
                cursor.height = yMax
                val pt = cursor.position
                // The position is pulled inside the view first, in case the view has shrunk since
                // the last move.
                if (pt.x >= xMax) pt.x = xMax - 1.toFloat()
                if (pt.y >= yMax) pt.y = yMax - 1.toFloat()
                // Move the cursor by the current offset.
                val offset = speedState.offset
                val position = cursor.position
                val width = cursor.width
                val height = cursor.height
                position.x = position.x + offset.x
                position.y = position.y + offset.y
                val y = position.y
                // The valid range is [0, width) by [0, height). One wrap shifts by one view size.
                // With width 1080, x = -5 becomes 1075 and x = 1082 becomes 2.
                if (cursor.wrapAround) {
                    // To wrap around the screen, move a position that left the bounds of the
                    // view to the other side.
                    if (position.x < 0.0f) {
                        position.x = position.x + width
                    } else if (position.x >= width) {
                        position.x = position.x - width
                    }
                    if (y < 0.0f) {
                        position.y = position.y + height
                    } else if (y >= height) {
                        position.y = position.y - height
                    }
                } else {
                    // Clamp the position to each of the screen edges.
                    if (position.x < 0.0f) {
                        position.x = 0.0f
                    } else if (position.x >= width) {
                        position.x = (width - 1).toFloat()
                    }
                    if (y < 0.0f) {
                        position.y = 0.0f
                    } else if (y >= height) {
                        position.y = (height - 1).toFloat()
                    }
                }

                position.set(position.x, position.y)
                // Send a hover event at the new cursor position.
                screen.fillScreenBounds(bounds)
                // A hover move is sent on every report, including the press and the release.
                touchInjector!!.onTouch(
                    bounds,
                    MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, position.x, position.y, 0)
                )
            }

            // Down and up are forwarded as they arrive, so holding the button holds the touch.
            ButtonAction.TAP -> {
                if (ACTION_DOWN == action) {
                    screen.fillScreenBounds(bounds)
                    touchInjector!!.onTouch(
                        bounds,
                        MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cursorPosition.x, cursorPosition.y, 0)
                    )
                } else if (ACTION_UP == action) {
                    screen.fillScreenBounds(bounds)
                    touchInjector!!.onTouch(
                        bounds,
                        MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, cursorPosition.x, cursorPosition.y, 0)
                    )
                }
            }

            // Drag and launch fire once, on release, at the cursor position.
            ButtonAction.DRAG -> {
                if (ACTION_UP == action) {
                    actionDispatcher.onLongPress(cursorPosition.x.toInt(), cursorPosition.y.toInt())
                }
            }

            ButtonAction.LAUNCH -> {
                if (ACTION_UP == action) {
                    actionDispatcher.onTap(
                        cursorPosition.x.toInt(),
                        cursorPosition.y.toInt()
                    )
                }
            }

            ButtonAction.HOME -> {
                if (ACTION_UP == action) {
                    accessibilityServiceExt.performGlobalAction(GLOBAL_ACTION_HOME)
                }
            }

            // Unlike the other commands, stop fires on press.
            ButtonAction.STOP -> {
                if (ACTION_DOWN == action) {
                    actionDispatcher.performBack()
                }
            }

            ButtonAction.RECENTS -> {
                if (ACTION_UP == action) {
                    accessibilityServiceExt.performGlobalAction(GLOBAL_ACTION_RECENTS)
                }
            }

            ButtonAction.NOTIFICATIONS -> {
                if (ACTION_UP == action) {
                    accessibilityServiceExt.performGlobalAction(GLOBAL_ACTION_NOTIFICATIONS)
                }
            }

            ButtonAction.LOCK_SCREEN -> {
                // GLOBAL_ACTION_LOCK_SCREEN exists only from API 28. Below that the key is still
                // consumed but does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && ACTION_UP == action) {
                    accessibilityServiceExt.performGlobalAction(GLOBAL_ACTION_LOCK_SCREEN)
                }
            }

            ButtonAction.POWER_DIALOG -> {
                if (ACTION_UP == action) {
                    accessibilityServiceExt.performGlobalAction(GLOBAL_ACTION_POWER_DIALOG)
                }
            }

            ButtonAction.QUICK_SETTINGS -> {
                if (ACTION_UP == action) {
                    accessibilityServiceExt.performGlobalAction(GLOBAL_ACTION_QUICK_SETTINGS)
                }
            }

            else -> {}
        }
    }

    override fun onPointerMove(x: Int, y: Int) {
        actionDispatcher.onPointerMove(x, y)
    }

    override fun onPointerClick(x: Int, y: Int) {
        actionDispatcher.onPointerClick(x, y)
    }

    override fun attach(source: OverlayInputBinder) {
        // The trigger behaves like show(): it re-shows the injector and clears the held keys.
        actionDispatcher.setCallback(object : Callback {
            override fun onTrigger() {
                if (started) {
                    touchInjector?.onShow()
                    repeatScheduler.reset()
                }
            }
        })
    }

    /**
     * Shows the touch injector again and clears the pressed keys, if started.
     */
    fun show() {
        if (started) {
            touchInjector?.onShow()
            repeatScheduler.reset()
        }
    }

    /**
     * Creates the pointer state, the crosshair view and the touch injector and starts listening
     * to key map changes.
     */
    override fun start() {
        if (!started) {
            joystickState = SpeedSettings(preferences)
            cursorState = CursorState(preferences)
            // The listener is registered before reload so that map changes made after the load
            // reach the mapper.
            keyMapper.settings.preferences.registerOnSharedPreferenceChangeListener(keyMapper)
            keyMapper.applyInputType()
            keyMapper.observer = ControllerObserver(this)
            // Everything is in place before started is set, so onKey and onKeyRepeat never see
            // null state.
            repeatScheduler.callback = this
            val view = CrosshairView(overlayView.context, preferences)
            crosshairView = view
            overlayView.addSorted(view, 17)
            touchInjector = TouchEventSource(this, preferences, false)
            started = true
        }
    }

    /**
     * Resets the state of the pointer and events such that a subsequent 'tap' will restart
     * the cycle.
     */
    override fun reset() {
        if (started) {
            // Cleared first, so reports that arrive during teardown return early instead of
            // reading state that is being nulled.
            started = false

            // Clean up the processing infrastructure and observers dependent on the shared
            // preferences.
            keyMapper.observer = null
            keyMapper.settings.preferences.unregisterOnSharedPreferenceChangeListener(
                keyMapper
            )

            // The held keys are cleared before the callback is detached.
            repeatScheduler.reset()

            // Explicitly clear the callback.
            repeatScheduler.callback = null

            val was = cursorState

            was?.settings?.preferences?.unregisterOnSharedPreferenceChangeListener(
                was
            )

            cursorState = null

            // Dispose of the injector.
            val injector = touchInjector
            injector?.onHide()
            touchInjector = null

            val view = crosshairView
            view?.settings?.preferences?.unregisterOnSharedPreferenceChangeListener(
                view
            )
            overlayView.removeChild(crosshairView!!)
            crosshairView = null

            // Clear any internal state with the joystick.
            val joySpeed = joystickState

            joySpeed?.settings?.preferences?.unregisterOnSharedPreferenceChangeListener(
                joySpeed
            )

            joystickState = null
        }
    }

    override fun onGenericMotion(v: View, event: MotionEvent): Boolean {
        // Generic motion events are only logged.
        Log.d(
            TAG,
            "onGenericMotion: $event"
        )
        return false
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Ignore all key events if the current state isn't activated.
        if (!started) {
            return false
        }

        // These keys are never handled here.
        when (keyCode) {
            // Returning false leaves these keys to the system.
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_SPACE -> return false
        }

        Log.d(
            TAG, "onKey$event"
        )
        // Back stops on release but is not consumed, so the system still handles it. Back down
        // goes on to the key map.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == ACTION_UP) {
            actionDispatcher.performBack()
            return false
        }

        // Update the map.
        val button: ButtonAction =
            (if (keyCode < 0 || keyCode > KeyMapper.MAX_KEY_CODE) null else keyMapper.keyMap[keyCode])
                ?: return false

        // NONE consumes the key without an action.
        if (button == ButtonAction.NONE) {
            return true
        }

        // The repeater tracks the pressed buttons and reports them to onKeyRepeat.
        repeatScheduler.onKey(event.action, button)
        return true
    }

    companion object {
        private val TAG: String = JoystickPresenter::class.java.simpleName
    }

    /**
     * Runs after the property initializers, so keyMapper and bounds already exist.
     */
    init {
        repeatScheduler = KeyRepeater()
    }

    /**
     * The repeater under the name KeyMapper reaches it by, to drop the held keys when the map
     * changes.
     */
    @JvmField
    val keyHandler: KeyRepeater = repeatScheduler
}
