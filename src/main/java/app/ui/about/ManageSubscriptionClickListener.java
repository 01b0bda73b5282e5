/*
 * Click handler on the about dialog that launches OpenSubscriptionsAction as a coroutine in the
 * dialog's view model scope.
 */
package app.ui.about;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.about.viewmodel.AboutViewModel;
import app.about.viewmodel.OpenSubscriptionsAction;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Objects;

public final class ManageSubscriptionClickListener implements View.OnClickListener {
    public final AboutDialogFragment owner;

    public ManageSubscriptionClickListener(final AboutDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        AboutDialogFragment fragment = this.owner;
        // The owner is not checked when the listener is constructed, so a null owner is caught
        // only here, on the first click.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Work in the view model scope is cancelled when the view model is cleared, not when the
        // dialog's view goes. The launched Job is discarded, so each click opens the subscription
        // action independently.
        AboutViewModel viewModel = fragment.getViewModel();
        // Fails here with NullPointerException if getViewModel() returns null.
        Objects.requireNonNull(viewModel);
        // Passes a new OpenSubscriptionsAction bound to this view model, with the remaining
        // arguments fixed as shown.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            new OpenSubscriptionsAction(viewModel, null));
    }
}
