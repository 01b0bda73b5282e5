/*
 * Close handler for the purchase options dialog: it dismisses the view attached to the fragment's
 * PurchaseFlow, if any, and then notifies the flow's navigator.
 */
package app.ui.actions.purchase;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.zalnera.ease_apps_common.ui.view.dialog_fragment.PurchaseOptionsDialogFragment;

import app.home.PurchaseFlow;
import app.ui.actions.PurchaseOptionsView;

public final class PurchaseDismissListener implements View.OnClickListener {
    public final PurchaseOptionsDialogFragment fragment;

    public PurchaseDismissListener(PurchaseOptionsDialogFragment dialogFragment) {
        this.fragment = dialogFragment;
    }

    @Override public void onClick(View v) {
        PurchaseOptionsDialogFragment dialogFragment = fragment;
        PurchaseFlow purchaseFlow = dialogFragment.presenter;
        PurchaseOptionsView optionsView = purchaseFlow.listener;
        // A non-null listener is cast to DialogFragment; onDismiss() below runs even when no view
        // is attached.
        if (optionsView != null) ((DialogFragment) optionsView).dismiss();
        purchaseFlow.getNavigator().onDismiss();
    }
}
