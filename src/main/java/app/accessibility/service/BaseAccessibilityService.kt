/*
 * An abstract accessibility service that builds its own subcomponent and gets its fields injected
 * from the app component on creation. When the system connects it, the service wires the joystick
 * controller: it marks the service active, attaches the logger, engine listener and status
 * notification, and clears any engine left attached. Unless the EULA still has to be shown, it
 * then binds the engine root to itself and may start it. onUnbind undoes this wiring, and the
 * running flag detects a second connection that arrives before an unbind or destroy.
 */
package app.accessibility.service

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import app.base.JoystickController
import app.base.provider.SubcomponentHolder
import app.base.provider.ComponentRegistry
import app.base.provider.component.ComponentBinder
import com.zalnera.ease_joystick.R
import javax.inject.Inject
import app.infrastructure.ErrorHandler
import app.infrastructure.OrientationTracker
import app.accessibility.base.ObservableAccessibilityService
import app.state.ListenerHub

/**
 * Accessibility service.
 * Dependencies are injected through the app component.
 */
abstract class BaseAccessibilityService : ObservableAccessibilityService(), SubcomponentHolder {

    /**
     * Set on connect and cleared in onDestroy and onUnbind; a connect while it is already true is
     * reported through crashLogger, but setup still goes on.
     */
    private var running: Boolean = false

    /**
     * Assigned first thing in onCreate, so reading it (or subcomponent()) before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var a11yServiceSubcomponent: ComponentBinder

    /** Screen orientation tracker.*/
    @Inject
    lateinit var mScreenOrientation: OrientationTracker

    /** App startup component.*/
    @Inject
    lateinit var joystickController: JoystickController

    @Inject
    lateinit var crashLogger: ErrorHandler

    override fun subcomponent(): ComponentBinder = a11yServiceSubcomponent

    /**
     * Called once per onCreate, before injection, so subclasses decide which binder later injects
     * the controller's logger.
     */
    protected abstract fun createSubcomponent(): ComponentBinder

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Let the orientation tracker follow the new configuration.
        mScreenOrientation.updateOrientation(newConfig)
    }

    override fun onCreate() {
        // The subcomponent is created before injection and before super.onCreate(), so
        // subcomponent() and every @Inject field are ready when the base class runs;
        // appComponent!! throws if the registry has no app component yet.
        a11yServiceSubcomponent = createSubcomponent()
        ComponentRegistry.appComponent!!.inject(this)
        super.onCreate()
        Log.i(TAG, "onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        running = false
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        Log.i(TAG, "onServiceConnected")

        // A second connect without an unbind in between only logs and reports, and the rest of the
        // method still runs.
        if (running) {
            val msg = "Accessibility service already running!"
            Log.e(TAG, msg)
            crashLogger.onError(IllegalStateException(msg))
        } else {
            running = true
        }

        // Marked active before the wiring below; onUnbind marks it inactive as its last step
        // before super.onUnbind.
        joystickController.serviceState.setActive(true)

        // Configure crash reporting
        subcomponent().inject(joystickController.logger)

        // Register the engine listener
        joystickController.engineListener = EngineStateLogger(joystickController.context)

        // Status notification while the service is active
        joystickController.statusNotification = StatusNotification(this, joystickController.info.appLabel)

        // A non-idle root means an earlier session or binding is still attached: its session is
        // dismissed, its service and factory are cleared, and the case is reported.
        val engineRoot = joystickController.engine
        /* Engine already in use: drop its session */
        if (!engineRoot.isIdle) {
            val session = engineRoot.engine
            if (session != null) {
                session.dismiss()
                engineRoot.engine = null
            }
            engineRoot.service = null
            engineRoot.engineFactory = null
            joystickController.crashLogger.onError(IllegalAccessException())
        }

        /* Initialize the main engine */
        if (!joystickController.shouldShowEula()) {
            // Any session still present at this point is dismissed and reported before the root is
            // rebound to this service.
            val session = engineRoot.engine
            if (session != null) {
                session.dismiss()
                engineRoot.errorHandler.onError(
                        IllegalStateException("init engine while existing one already exist: ignored"))
            }
            // The service and factory must be set before start(), and onUnbind clears both again.
            engineRoot.service = this
            engineRoot.engineFactory = joystickController.engineFactory
            /* Start right away depending on the input device or the saved preference */
            if (!joystickController.deviceMonitor.isEnabled()) {
                // When the device monitor is disabled, the saved preference decides, defaulting to
                // false. When it is enabled, the engine starts only if devices are present, and
                // the preference is then ignored.
                if (joystickController.preferences.preferences.getBoolean(joystickController.preferences.startEngineOnStartupKey, false)) {
                    engineRoot.start()
                }
            } else if (joystickController.deviceMonitor.hasDevices()) {
                engineRoot.start()
            }
            // Opened whether or not the engine was started above.
            joystickController.navigator.openAppScreen(false)

            // Warn when another accessibility service is enabled (checked below API 24 only)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                val accessMan = joystickController.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                // More than one enabled service, of any feedback type, triggers the warning
                // dialog.
                if (accessMan.getEnabledAccessibilityServiceList(
                        AccessibilityServiceInfo.FEEDBACK_ALL_MASK).size > 1) {
                    val res = joystickController.context.resources
                    val dialog = AlertDialog.Builder(joystickController.context)
                            .setTitle(joystickController.info.appLabel)
                            .setMessage(joystickController.context.getString(
                                    R.string.service_conflicting_accessibility_services,
                                    joystickController.info.appLabel))
                            .setPositiveButton(res.getString(android.R.string.ok), null)
                            .create()
                    // The dialog is built from a non-activity context, so its window needs an
                    // overlay type: TYPE_APPLICATION_OVERLAY from API 26, TYPE_SYSTEM_ALERT below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        dialog.window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                    } else {
                        @Suppress("DEPRECATION")
                        dialog.window!!.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
                    }
                    dialog.show()
                }
            }
        }
    }

    override fun onUnbind(intent: Intent): Boolean {
        // Teardown runs in roughly the reverse order of onServiceConnected: logger, engine
        // listener, engine, notification, then service state.
        running = false
        val logger = joystickController.logger
        val attached = logger.attachedLogger
        if (attached != null) {
            // Removes the attached logger from its dispatcher's observers before the reference is
            // dropped.
            attached.dispatcher.observers.remove(attached)
        }
        logger.attachedLogger = null
        // The listener is removed from the shared hub, which outlives this service, before the
        // field is cleared.
        if (joystickController.engineListener != null) {
            ListenerHub.getInstance().listeners.remove(joystickController.engineListener)
            joystickController.engineListener = null
        }
        val engineRoot = joystickController.engine
        val session = engineRoot.engine
        // Subscription is set to false only when a session was actually dismissed.
        if (session != null) {
            session.dismiss()
            engineRoot.engine = null
            // The engine is gone: the launcher and the button settings read this flag.
            ListenerHub.getInstance().setSubscribed(false)
        }
        engineRoot.service = null
        engineRoot.engineFactory = null
        val notification = joystickController.statusNotification
        // The notification is cancelled only if it is still shown. On API 26+, its
        // "channel_status" channel is deleted as well.
        if (notification != null && notification.isShown) {
            notification.cancel()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                (notification.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                        .deleteNotificationChannel("channel_status")
            }
            notification.isShown = false
        }
        joystickController.statusNotification = null
        joystickController.serviceState.setActive(false)
        super.onUnbind(intent)
        // Returning false means the system will not call onRebind for later binds.
        return false // onRebind() is not wanted
    }

    companion object {
        val TAG: String = BaseAccessibilityService::class.java.simpleName
    }
}
