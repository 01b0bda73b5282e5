/*
 * Handles the lifetime choice in the purchase options dialog. A click reads the PurchaseFlow from
 * the fragment, closes the attached view and calls its finishHost(), then asks the flow for its
 * PurchaseLauncher. The launcher's available products supply the one-time "lifetime_license" item,
 * which goes to launchPurchase with the activity captured before dismissal.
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

public final class PurchaseLifetimeListener implements View.OnClickListener {

    public final PurchaseOptionsDialogFragment fragment;

    public PurchaseLifetimeListener(PurchaseOptionsDialogFragment dialogFragment) {
        fragment=dialogFragment;
    }

    @Override public void onClick(View v) {
        PurchaseOptionsDialogFragment dialogFragment = fragment;
        PurchaseFlow purchaseFlow   = dialogFragment.presenter;
        PurchaseOptionsView optionsView =  purchaseFlow.listener;
        // Nothing happens unless a listener is attached and getActivity() gives a non-null activity.
        if ( optionsView != null ) {
            FragmentActivity    activity =
               ( (Fragment) optionsView).getActivity() ;
            if ( activity != null ) ;else {
                return;
            }
            ( (DialogFragment) optionsView).dismiss();
            ( (PurchaseOptionsDialogFragment)optionsView).finishHost();
            // listener must be a Fragment, DialogFragment and PurchaseOptionsDialogFragment, or the casts fail.
            PurchaseLauncher launcher = purchaseFlow.getLaunchBillingFlow();
            // First matching one-time product; stays null when none matches.
            Product product = null;
            // Example: for [subscription "lifetime_license", one-time "lifetime_license"], the
            // first fails the isSubscription test and the second is picked.
            for (Product candidate : launcher.licenseRepository.getAvailableProducts()) {
                // Objects.equals keeps a null productId from throwing; such a product just never
                // matches.
                if (!candidate.isSubscription && Objects.equals(candidate.productId, "lifetime_license")) {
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
