/*
 * Drives the home screen. It pushes the engine-switch state, the connected device names, license
 * warnings and the ad banner into an attached ScreenCallbacks view, and it shows stop-confirmation
 * and purchase thank-you dialogs on the host activity. Device add and remove, pause and
 * license-change callbacks each run the matching refresh methods. The view and activity fields are
 * set from outside, and each refresh returns early while the view is null (the license refresh
 * also needs the activity). refreshAll refreshes the license message, the controls and the device
 * list in that order, then switches the banner only when the wanted ad state differs from
 * lastEnabled.
 */
package app.home

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.InputDevice
import androidx.fragment.app.FragmentActivity
import app.ads.AdsManager
import app.ads.LicenseInfo
import app.ads.trial.AdPresenter
import app.base.JoystickController
import app.base.provider.ComponentRegistry
import app.dialog.ReleaseNewsPresenter
import app.engine.devices.DeviceMonitor
import app.factory.LicenseMonitor
import app.infrastructure.AppInfo
import app.legal.guide.GuideUrlProvider
import app.navigation.Navigator
import app.products.Purchase2
import app.release.ReleaseNewsStore
import app.state.ListenerHub
import app.ui.actions.ScreenCallbacks
import app.ui.actions.dialog.DialogCancelCallbackListener
import app.ui.actions.dialog.DialogCancelRunOnlyListener
import app.ui.actions.dialog.DialogClickCallbackListener
import app.ui.actions.dialog.DialogCloseListener
import app.ui.actions.dialog.DialogSkipListener
import app.wiring.BillingUseCases
import app.wiring.PreferencesUseCase
import com.zalnera.ease_joystick.R
import com.google.android.gms.ads.AdListener
import java.util.Date

/**
 * Listens to device events as DeviceListener and to app-state events as ListenerHub.Listener; the
 * constructor only stores its collaborators and starts no work.
 */
class HomePresenter(
    @JvmField val info: AppInfo,
    @JvmField val appState: ListenerHub,
    @JvmField val inputDeviceManager: DeviceMonitor,
    @JvmField val licenseState: LicenseMonitor,
    @JvmField val needToNotifyPurchase: BillingUseCases,
    @JvmField val purchaseNotifier: PreferencesUseCase,
    @JvmField val trialEnforcer: AdPresenter,
    @JvmField val navigator: Navigator,
    @JvmField val guideUrlProvider: GuideUrlProvider,
    @JvmField val adsState: LicenseInfo,
    @JvmField val adsManager: AdsManager,
    @JvmField val joystickController: JoystickController,
    @JvmField val releaseNews: ReleaseNewsStore,
    @JvmField val releaseNewsDialog: ReleaseNewsPresenter
) : DeviceMonitor.DeviceListener, ListenerHub.Listener {

    /**
     * Writes each ad lifecycle callback to the debug log under TAG.
     */
    @JvmField val adListener: AdListener = LoggingAdListener()

    @JvmField var pendingTask: DelayedTask? = null
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    @JvmField val handler: Handler = Handler(Looper.getMainLooper())

    /** Reference to current view  */
    @JvmField var view: ScreenCallbacks? = null
    /**
     * The last value passed to setActive. It starts false, so the first refreshAll with ads
     * allowed shows the banner, and later calls skip setActive while the wanted state stays the
     * same.
     */
    var lastEnabled: Boolean = false

    /**
     * Each dialog built by this presenter is appended here just before it is shown.
     */
    @JvmField val dialogs: ArrayList<Dialog> = ArrayList()
    /** reference to host activity, must be injected  */
    @JvmField var activity: FragmentActivity? = null

    /**
     * Redraws the license warning whenever the monitor reports a new license state.
     */
    @JvmField val licenseListener: LicenseMonitor.LicenseStateListener =
        object : LicenseMonitor.LicenseStateListener {

            override fun onLicenseStateChanged(licenseState: LicenseMonitor) {
                refreshLicenseMessage()
            }
        }

    override fun onConnectionChanged(connected: Boolean) {
        // unused
    }

    override fun onSubscriptionChanged(subscribed: Boolean) {
        // unused
    }

    /**
     * Adding or removing a device changes hasDevices, which feeds both the device list and whether
     * the switch is enabled, so both are refreshed.
     */
    override fun onDeviceAdded(dev: InputDevice) {
        refreshDeviceList()
        refreshControls()
    }

    /**
     * Pausing affects only the switch, not the device list.
     */
    override fun onPausedChanged(paused: Boolean) {
        refreshControls()
    }

    override fun onDeviceRemoved(dev: InputDevice) {
        refreshDeviceList()
        refreshControls()
    }

    /**
     * Turning the switch on starts the engine at once, while turning it off asks for confirmation
     * first. With no host activity the toggle is ignored.
     */
    fun onEngineSwitchToggled(checked: Boolean) {
        val activity = this.activity ?: return
        if (checked) {
            // do not request confirmation
            val cannotStart = (joystickController.running != 2)
                    || joystickController.shouldShowEula()
                    || joystickController.deviceMonitor.isEnabled()
                    && !joystickController.deviceMonitor.hasDevices()

            // && binds tighter than ||, so the check reads: running isn't 2, or the EULA must be
            // shown, or the monitor is enabled with no devices. For example, running 2, EULA done,
            // monitor enabled and zero devices gives true, so nothing starts.
            if (cannotStart) {
                // do nothing
                return
            }
            joystickController.start()
            return
        }

        // handle confirmation
        val noAction = ResumeFlow(this)
        // Declining (the positive button) and cancelling the dialog both run noAction; only the
        // negative button runs yesAction.
        val yesAction = StopEngineAction(this)

        // The !! throws if the registry holds no app component yet.
        val appComponent: ComponentRegistry.AppComponent =
            ComponentRegistry.appComponent!!
        val appName: String = appComponent.appInfo.appLabel

        // The button roles are swapped: the positive button carries the "no" label and the
        // negative button carries the "yes" label, each paired with its listener.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(appName)
            .setMessage(activity.getString(R.string.notification_stop_confirmation, appName))
            .setPositiveButton(
                activity.getString(R.string.notification_stop_confirmation_no),
                DialogSkipListener(noAction)
            )
            .setNegativeButton(
                activity.getString(R.string.notification_stop_confirmation_yes),
                DialogCloseListener(yesAction)
            )
            .setOnCancelListener(DialogCancelRunOnlyListener(noAction))
            .create()

        dialogs.add(dialog)
        dialog.show()
    }

    /**
     * Shows the banner for the configured banner ad unit, or removes it. lastEnabled is updated
     * even when no view is attached.
     */
    fun setActive(active: Boolean) {
        if (active) {
            view?.showAd(adsManager.adConfig.bannerAdUnitId)
        } else {
            view?.removeAd()
        }

        lastEnabled = active
    }

    /**
     * With a subscription the switch is forced on and enabled. Otherwise it shows off and is
     * enabled only when the monitor is disabled or has at least one device.
     */
    fun refreshControls() {
        val view: ScreenCallbacks = view ?: return
        if (appState.subscribed) {
            view.setEngineSwitchEnabled(true)
            view.setEngineSwitchChecked(true)
        } else {
            requireNotNull(trialEnforcer)
            // Without a subscription, loading shows when the monitor is disabled or devices are
            // present, and the switch shows off.
            view.setEngineSwitchEnabled(!inputDeviceManager.isEnabled()
                    || inputDeviceManager.hasDevices())
            view.setEngineSwitchChecked(false)
        }
    }

    fun refreshDeviceList() {
        val view: ScreenCallbacks = view ?: return
        // While the monitor is disabled nothing is sent, so the view keeps whatever list it showed
        // last.
        if (inputDeviceManager.isEnabled()) {
            val deviceNames: ArrayList<String> = ArrayList()
            // Null entries and entries without a device are skipped, so the list may be shorter
            // than inputDeviceManager.devices.
            for (input: DeviceMonitor.DeviceEntry? in inputDeviceManager.devices) {
                if (input == null) {
                    continue
                }
                val device: InputDevice = input.device ?: continue
                deviceNames.add(device.name)
            }

            var title = ""
            // Mapped type 1 titles the list as mouse and type 2 as joystick; any other value
            // leaves the title blank.
            when (DeviceTypeMapper.toDeviceType(inputDeviceManager.mode)) {
                1 -> title =
                    inputDeviceManager.context.getString(R.string.device_type_mouse)

                2 -> title =
                    inputDeviceManager.context.getString(R.string.device_type_joystick)
            }
            view.showDevices(deviceNames, title)
        }
    }

    /**
     * Maps the license state ordinal to the UI. Ordinal 0 shows the checking message, 1 and 4
     * clear the warning and may thank the user, and 2 and 3 show the two demo-mode messages; any
     * other ordinal changes nothing.
     */
    fun refreshLicenseMessage() {
        val view: ScreenCallbacks = view ?: return
        val activity: Activity = activity ?: return
        // branches follow the declaration order of the license state values
        when (licenseState.state.ordinal) {
            0 -> {
                val message: String = activity.getString(R.string.billing_checking_license)
                view.showWarning(message)
            }

            1, 4 -> {
                view.showWarning(null)
                var your_purchase: Purchase2? = null
                // A thank-you is shown only when none was given yet and a purchase exists that is
                // less than four days old.
                if (!needToNotifyPurchase.repository.isPurchaseNotified) {
                    val purchase: Purchase2? = needToNotifyPurchase.licenseRepository.getPurchase()
                    if (purchase != null) {
                        val purchaseDate: Date = purchase.purchaseDate
                        // Counts whole days by integer division of the millisecond gap by
                        // 86,400,000. A purchase 3 days 23 hours ago gives 3 and qualifies; one
                        // exactly 4 days ago gives 4 and doesn't.
                        var days: Int =
                            ((Date().time - purchaseDate.time) / (1000 * 60 * 60 * 24)).toInt()
                        if (days < 4) {
                            your_purchase = purchase
                        }
                    }
                }

                if (your_purchase != null) {
                    val product = your_purchase.product
                    val appName: String = info.appLabel
                    val message: String
                    if (product.isSubscription) {
                        message = activity.getString(R.string.billing_thanks_for_subscribing, appName)
                    } else {
                        message = activity.getString(R.string.billing_thanks_for_purchasing, appName)
                    }
                    // Runs on OK and on cancel, so once the dialog is answered, later refreshes
                    // skip it. While it is still open, another refresh in state 1 or 4 builds a
                    // further dialog.
                    val updateNotified: () -> Unit = {
                        purchaseNotifier.preferencesRepository.setPurchaseNotified(true)
                    }
                    val dialog: AlertDialog = AlertDialog.Builder(activity)
                        .setTitle(appName)
                        .setMessage(message)
                        .setPositiveButton(
                            android.R.string.ok,
                            DialogClickCallbackListener(updateNotified)
                        )
                        .setOnCancelListener(DialogCancelCallbackListener(updateNotified))
                        .create()
                    dialogs.add(dialog)
                    dialog.show()
                }
            }

            2 -> {
                val message: String = activity.getString(R.string.billing_demo_mode_timeout)
                view.showWarning(message)
            }

            3 -> {
                val message: String = activity.getString(R.string.billing_demo_mode)
                view.showWarning(message)
            }
        }
    }

    /**
     * Convenience method. Refreshes all UI elements.
     */
    fun refreshAll() {
        // Without a view nothing is refreshed and the banner is left as it is.
        if (view == null) {
            return
        }
        refreshLicenseMessage()
        refreshControls()
        refreshDeviceList()
        val showAds: Boolean = !adsState.status.isAdsDisabled()
        // For example, lastEnabled false and ads not disabled make showAds true, so
        // setActive(true) runs once; the next refresh with the same status skips it.
        if (view != null && lastEnabled != showAds) {
            setActive(showAds)
        }
    }

    inner class DelayedTask : Runnable {
        override fun run() {
        }
    }

    /**
     * Each override only writes a debug line, and onAdFailedToLoad adds the error code to it.
     */
    class LoggingAdListener : AdListener() {
        override fun onAdLoaded() {
            Log.d(TAG, "onAdLoaded")
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            Log.d(TAG, "onAdFailedToLoad. code: $errorCode")
        }

        override fun onAdOpened() {
            Log.d(TAG, "onAdOpened")
        }

        override fun onAdClosed() {
            Log.d(TAG, "onAdClosed")
        }

        override fun onAdLeftApplication() {
            Log.d(TAG, "onAdLeftApplication")
        }

        override fun onAdImpression() {
            Log.d(TAG, "onAdImpression")
        }

        override fun onAdClicked() {
            Log.d(TAG, "onAdClicked")
        }
    }

    companion object {
        /**
         * Log tag for every message written by LoggingAdListener.
         */
        const val TAG: String = "HomePresenter"
    }
}
