/*
 * Builds the about screen's text from AppInfo once at construction and turns clicks into one-shot
 * UI events. Each click handler launches a coroutine in viewModelScope that sends an Event into a
 * rendezvous channel. The send waits until the screen collects events, and it is cancelled if the
 * view model is cleared first.
 */
package app.about.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.factory.LicenseMonitor
import billing.repository.LicenseRepository
import app.infrastructure.AppInfo
import com.zalnera.ease_joystick.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

class AboutViewModel(
    val context: Context,
    info: AppInfo,
    val licenseState: LicenseMonitor,
    val licenseRepository: LicenseRepository,
) : ViewModel() {
    sealed class Event {
        class OpenUrl(val url: String) : Event()
        object GoPremium : Event()
        class ShowSubscription(val purchase: app.products.Purchase2) : Event()
    }

    val eventChannel = Channel<Event>()
    /**
     * consumeAsFlow allows only one collector, and collecting it a second time throws, so the
     * screen must collect it once.
     */
    val events = eventChannel.consumeAsFlow()

    val title = context.getString(R.string.about_dialog_title, info.appLabel)
    val version = context.getString(R.string.about_version, info.versionName)
    val buildInfo = context.getString(R.string.about_build_info, info.versionCode.toString())

    val serviceSummary = context.getString(R.string.service_summary)
    val summary = context.getString(R.string.about_summary2)

    /**
     * Queried again on every read, so it follows the repository's current list; null when there
     * are no purchases.
     */
    val purchase get() = licenseRepository.getPurchases().firstOrNull()

    fun onWebsiteClick() {
        viewModelScope.launch {
            val url = context.getString(R.string.about_website)
            eventChannel.send(Event.OpenUrl(url))
        }
    }

    fun onManageSubscriptionClick() {
        viewModelScope.launch {
            val purchase = purchase

            // With no purchase, the click sends nothing.
            if (purchase != null) {
                eventChannel.send(Event.ShowSubscription(purchase))
            }
        }
    }

    fun onGoPremiumClick() {
        viewModelScope.launch {
            eventChannel.send(Event.GoPremium)
        }
    }
}
