/*
 * Each class is a suspend function of a CoroutineScope that, when invoked, sends one
 * AboutViewModel.Event into the view model's eventChannel, leaving the reaction to whatever reads
 * that channel.
 */
package app.about.viewmodel

import com.zalnera.ease_joystick.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine bodies of [AboutViewModel]'s click handlers, for the Java click listeners in
 * app.ui.about that launch them in the view model's scope. The continuation argument is unused.
 */
class GoPremiumAction(val viewModel: AboutViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * send suspends while the channel cannot take the event, so the launching coroutine finishes
     * only once the event is accepted.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.eventChannel.send(AboutViewModel.Event.GoPremium)
}

class OpenWebsiteAction(val viewModel: AboutViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The URL comes from the about_website string resource, resolved through the view model's
     * context at click time.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.eventChannel.send(AboutViewModel.Event.OpenUrl(viewModel.context.getString(R.string.about_website)))
}

class OpenSubscriptionsAction(val viewModel: AboutViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no purchase, no event is sent.
        viewModel.purchase?.let { viewModel.eventChannel.send(AboutViewModel.Event.ShowSubscription(it)) }
    }
}
