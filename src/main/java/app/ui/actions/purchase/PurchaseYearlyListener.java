/*
 * Handles the yearly choice in the purchase options dialog. A click reads the PurchaseFlow from
 * the fragment, closes the attached view and calls its finishHost(), then asks the flow for its
 * PurchaseLauncher. The launcher's owned products supply the subscription with id
 * "yearly_subscription", which goes to launchPurchase with the activity read before dismissal.
 */
package app.ui.actions.purchase;

import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zalnera.ease_apps_common.ui.view.dialog_fragment.PurchaseOptionsDialogFragment;

import app.home.PurchaseFlow;
import app.products.Product;
import app.ui.actions.PurchaseOptionsView;
import app.wiring.PurchaseLauncher;

import java.util.Objects;

public final class PurchaseYearlyListener implements View.OnClickListener {
    public final PurchaseOptionsDialogFragment fragment;

    public PurchaseYearlyListener(PurchaseOptionsDialogFragment dialogFragment) {
        fragment = dialogFragment;
    }

    @Override public void onClick(View v) {
        PurchaseOptionsDialogFragment dialogFragment = fragment;
        PurchaseFlow purchaseFlow = dialogFragment.presenter;
        PurchaseOptionsView optionsView = purchaseFlow.listener;
        // Nothing happens unless a listener is attached and getActivity() gives a non-null activity.
        if (optionsView != null) {
            // listener must be a Fragment, DialogFragment and PurchaseOptionsDialogFragment, or these casts
            // fail.
            FragmentActivity activity = ((Fragment) optionsView).getActivity();
            if (activity != null) {
                ((DialogFragment) optionsView).dismiss();
                ((PurchaseOptionsDialogFragment) optionsView).finishHost();
                PurchaseLauncher launcher = purchaseFlow.getLaunchBillingFlow();
                // First matching subscription; stays null when none matches.
                Product product = null;
                // Example: for [one-time "yearly_subscription", subscription
                // "yearly_subscription"], the first fails the isSubscription test and the second
                // is picked.
                for (Product candidate : launcher.licenseRepository.getOwnedProducts()) {
                    // Objects.equals keeps a null productId from throwing; such a product just
                    // never matches.
                    if (candidate.isSubscription && Objects.equals(candidate.productId, "yearly_subscription")) {
                        product = candidate;
                        break;
                    }
                }
                // Runs even when product stayed null; the activity passed is the one read before
                // dismiss().
                launcher.launchPurchase(activity, product);
            }
        }
    }
}
