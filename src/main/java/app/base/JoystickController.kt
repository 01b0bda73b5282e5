/*
 * Ties the engine to game pad presence, the EULA flag and disable events. When built, it registers
 * itself with the device monitor and the event registry. From then on it starts the engine when a
 * device arrives while the engine is ready and the EULA is accepted. It stops the engine when the
 * last device goes or a DisableEvent arrives. The service fills engineListener and
 * statusNotification while connected, and the other fields keep the injected objects and loggers
 * alive.
 */
package app.base

import android.content.Context
import android.view.InputDevice
import app.accessibility.service.EngineStateLogger
import app.accessibility.service.StatusNotification
import app.ads.trial.TrialSetup
import app.base.logging.AbstractPreferenceListener
import app.base.logging.AnalyticsTracker
import app.base.logging.LoggerHolder
import app.base.logging.PreferenceEventLogger
import app.base.logging.UsageTracker
import app.base.logging.TrackingSetup
import app.engine.events.DisableEvent
import app.di.factory.RemoteConfigWatcher
import app.engine.EngineController
import app.engine.OverlayPresenter
import app.engine.devices.DeviceMonitor
import app.engine.events.EventRegistry
import app.infrastructure.AppInfo
import app.infrastructure.ErrorHandler
import app.legal.EulaPage
import app.navigation.Navigator
import app.overlay.SettingsStore
import app.settings.SettingsKeys
import app.state.ListenerHub
import org.greenrobot.eventbus.Subscribe

/**
 * The app-wide start-up object, built once when the application starts. Building it starts the
 * licence check (through the Navigator), the remote-config watch, the trial and the tracking; it
 * keeps them, the preference listener and the usage and preference loggers, for the life of the
 * process. It starts and stops the
 * engine: on request, when a game pad comes or goes, and on the disable event of the menu and of
 * the button settings.
 */
class JoystickController(
    @JvmField val context: Context,
    @JvmField val crashLogger: ErrorHandler,
    @JvmField val info: AppInfo,
    @JvmField val navigator: Navigator,
    @JvmField val preferences: SettingsKeys,
    @JvmField val logger: LoggerHolder,
    @JvmField val remoteConfigWatcher: RemoteConfigWatcher,
    @JvmField val deviceMonitor: DeviceMonitor,
    @JvmField val engine: EngineController,
    @JvmField val engineFactory: OverlayPresenter.Factory,
    @JvmField val eulaContent: EulaPage.Content,
    @JvmField val trialSetup: TrialSetup,
    @JvmField val trackingSetup: TrackingSetup,
    @JvmField val settingsStore: SettingsStore,
    @JvmField val analytics: AnalyticsTracker,
    @JvmField val preferenceListener: AbstractPreferenceListener
) : DeviceMonitor.DeviceListener {

    /** The service's connection state, published on the ListenerHub. */
    class ServiceState {
        /**
         * Forwards to the ListenerHub singleton rather than to an injected hub, so the flag lands
         * on the instance getInstance returns.
         */
        fun setActive(active: Boolean) = ListenerHub.getInstance().setConnected(active)
    }

    @JvmField
    val serviceState = ServiceState()

    /** Usage times and preference changes go to the analytics for the life of the process. */
    @JvmField
    val usageTracker = UsageTracker(context, preferences, analytics)

    @JvmField
    val preferenceLogger = PreferenceEventLogger(preferences.preferences, analytics)

    /** Set by the service while it is connected. */
    @JvmField
    var engineListener: EngineStateLogger? = null

    /** The status notification, set by the service while it is connected. */
    @JvmField
    var statusNotification: StatusNotification? = null

    /** The engine state: 1 not bound to the service, 2 ready, 3 running. */
    val running: Int
        get() = engine.state

    /**
     * Registration happens in init, so every constructed instance is wired in. A second
     * JoystickController would add a second device listener and a second event subscriber, and
     * nothing here removes either.
     */
    init {
        deviceMonitor.listeners.add(this)
        // Registering lets EventRegistry deliver DisableEvent to the @Subscribe method below.
        EventRegistry.getInstance().register(this)
    }

    /** True until the EULA of [eulaContent] has been accepted. */
    fun shouldShowEula(): Boolean =
        !preferences.preferences.getBoolean("eula_" + eulaContent.index, false)

    /**
     * Starts without checking the engine state or the EULA; only onDeviceAdded applies those
     * checks.
     */
    fun start() {
        engine.start()
    }

    /** Stops the engine if it runs; the argument is not used. */
    fun stopFromAPI(reason: Any?) {
        // With no running engine the call does nothing, so repeated disable events or removals
        // cause no extra stop.
        if (engine.isRunning) {
            engine.stop()
        }
    }

    /** Posted by the menu's disable button and by the button settings' confirmation. */
    @Subscribe
    fun onDisable(event: DisableEvent) {
        stopFromAPI(null)
    }

    override fun onDeviceAdded(device: InputDevice) {
        // Starts only from state 2. With the engine at 1 (not bound) or 3 (already running), a new
        // device changes nothing. The device is also ignored while the "eula_" plus index
        // preference is not true.
        if (running == 2 && !shouldShowEula()) {
            start()
        }
    }

    override fun onDeviceRemoved(device: InputDevice) {
        // Stops only when the monitor reports no devices left, so removing one of two game pads
        // keeps the engine running.
        if (!deviceMonitor.hasDevices()) {
            stopFromAPI(null)
        }
    }
}
