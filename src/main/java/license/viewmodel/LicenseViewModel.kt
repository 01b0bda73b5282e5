/*
 * Gives the licence screen a label for the current licence state and a flow of navigation targets.
 * On creation it emits MAIN at once if licensing is not in progress. Otherwise it registers a
 * LicenseStateListener, suspends until that listener resumes it, and then emits MAIN. The screen's
 * buttons push more targets into the same flow through navigate.
 */
package license.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherProvider
import app.factory.LicenseMonitor
import app.infrastructure.AppInfo
import com.zalnera.ease_joystick.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class LicenseViewModel(
    info: AppInfo,
    val licenseState: LicenseMonitor,
    dispatcherProvider: DispatcherProvider,
    context: Context
) : ViewModel() {

    enum class Target { MAIN, PURCHASE }

    /**
     * A replay of one keeps the latest target, so a collector that subscribes after an emit still
     * receives it.
     */
    private val eventChannel = MutableSharedFlow<Target>(1)
    val eventFlow: SharedFlow<Target> = eventChannel

    val appLabel: String = info.getAppLabel()!!

    /**
     * This is read once at construction and does not follow later state changes. The when has no
     * else branch, so every LicenseState value needs its own string.
     */
    val licenseStateName = context.getString(when(licenseState.state) {
        LicenseMonitor.LicenseState.CHECKING_LICENSE -> R.string.billing_checking_license
        LicenseMonitor.LicenseState.NO_LICENSING -> R.string.billing_no_licensing_info
        LicenseMonitor.LicenseState.TIMEOUT -> R.string.billing_demo_mode_timeout
        LicenseMonitor.LicenseState.DEMO -> R.string.billing_demo_mode
        LicenseMonitor.LicenseState.LICENSED -> R.string.billing_licensed
    })

    init {
        viewModelScope.launch(dispatcherProvider.getDispatcher()) {
            if (!licenseState.isLicensingInProgress) {
                eventChannel.emit(Target.MAIN)
                return@launch
            }

            // Suspends until licensing is no longer in progress
            suspendCancellableCoroutine<Unit> { continuation ->
                val stateListener = LicenseStateListener(continuation)
                licenseState.addListener(stateListener)

                continuation.invokeOnCancellation {
                    // If viewModelScope is cancelled while waiting, the listener is removed so the
                    // monitor stops holding it.
                    licenseState.listeners.remove(stateListener)
                }
            }

            eventChannel.emit(Target.MAIN)
        }
    }

    /** Asks the screen to go to [target] (the buttons of the licence screen). */
    suspend fun navigate(target: Target) {
        eventChannel.emit(target)
    }
}
