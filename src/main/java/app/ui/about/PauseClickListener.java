package app.ui.about;

import android.view.View;

import androidx.core.app.AppOpsManagerCompat;

import app.about.viewmodel.AboutViewModel;
import app.about.viewmodel.PurchaseAction;

import i.o.b.j_2;

import java.util.Objects;

public final class PauseClickListener implements View.OnClickListener {
    public final AboutDialogFragment owner;

    public PauseClickListener(final AboutDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        AboutDialogFragment fragment = this.owner;
        int index = AboutDialogFragment.DEFAULT_INDEX;
        j_2.e(fragment, "this$0");
        AboutViewModel viewModel = fragment.getViewModel();
        // Fails here with NullPointerException if getViewModel() returns null.
        Objects.requireNonNull(viewModel);
        // Passes a new PurchaseAction bound to this view model, with the remaining arguments fixed
        // as shown.
        e.c.b.c.a.T(AppOpsManagerCompat.M(viewModel), null, null,
            new PurchaseAction(viewModel, null), 3, null);
    }
}
