package com.zalnera.ease_apps_common.ui.view.dialog_fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import androidx.fragment.app.DialogFragment;

import com.zalnera.ease_joystick.R;

import app.base.provider.component.UiComponent;
import app.home.PurchaseFlow;
import app.ui.actions.PurchaseOptionsView;
import app.ui.actions.purchase.PurchaseDismissListener;
import app.ui.actions.purchase.PurchaseLifetimeListener;
import app.ui.actions.purchase.PurchaseMonthlyListener;
import app.ui.actions.purchase.PurchaseYearlyListener;
import app.products.Product;
import app.overlay.source.Source;
import app.ui.fragment.BaseFragment;

/**
 * Dialog fragment offering monthly, yearly and lifetime purchases. It registers itself as the
 * presenter's view while its dialog exists and clears that link in onDestroyView().
 */
public class PurchaseOptionsDialogFragment
        extends BaseFragment
        implements PurchaseOptionsView {

    public String title;
    public PurchaseFlow presenter;
    public Button monthlyButton;
    public Button yearlyButton;
    public Button lifetimeButton;

    /**
     * Builds the dialog. Prices are filled in only when billing is ready; otherwise the navigator
     * is told billing is unavailable.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity context = getActivity();

        final LayoutInflater inflater = context.getLayoutInflater();
        View layout = inflater.inflate(R.layout.purchase_options_dialog, null);
        ButterKnife.bind(this, layout);

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .create();

        // Every button gets a label without a price first, so it still has text when billing is
        // not ready or its product is missing.
        final Button closeButton = layout.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new PurchaseDismissListener(this));
        monthlyButton = layout.findViewById(R.id.monthly_subscription);
        monthlyButton.setText(context.getString(R.string.billing_monthly_payment, ""));
        monthlyButton.setOnClickListener(new PurchaseMonthlyListener(this));
        yearlyButton = layout.findViewById(R.id.yearly_subscription);
        yearlyButton.setText(context.getString(R.string.billing_yearly_payment, ""));
        yearlyButton.setOnClickListener(new PurchaseYearlyListener(this));
        lifetimeButton = layout.findViewById(R.id.lifetime_license);
        lifetimeButton.setText(context.getString(R.string.billing_one_time_payment, ""));
        lifetimeButton.setOnClickListener(new PurchaseLifetimeListener(this));

        // Set before the billing check so the presenter can reach this fragment on either branch.
        // onDestroyView() resets it to null.
        presenter.listener = this;
        if (presenter.getLicenseState().isReady()) {
            Product monthly = null;
            title = presenter.getInfo().getAppLabel();
            // The dialog is already built, so the title is set on it as well.
            dialog.setTitle(title);
            // Monthly and yearly are matched by product id among subscriptions only. The first
            // match wins.
            for (Product product : presenter.getLicenseRepository().getOwnedProducts()) {
                if (product.isSubscription && "monthly_subscription".equals(product.productId)) {
                    monthly = product;
                    break;
                }
            }

            if (monthly != null) {
                String price = monthly.formattedPrice;
                // getActivity() is read again and null-checked before each label update. The label is
                // skipped when it returns null.
                context = getActivity();
                if (context != null) {
                    monthlyButton.setText(context.getString(R.string.billing_monthly_payment, price));
                }
            }

            Product yearly = null;
            for (Product product : presenter.getLicenseRepository().getOwnedProducts()) {
                if (product.isSubscription && "yearly_subscription".equals(product.productId)) {
                    yearly = product;
                    break;
                }
            }

            if (yearly != null) {
                String price = yearly.formattedPrice;
                context = getActivity();
                if (context != null) {
                    yearlyButton.setText(context.getString(R.string.billing_yearly_payment, price));
                }
            }

            Product lifetime = null;
            // The lifetime license comes from the in-app product list and must not be a
            // subscription, unlike the other two.
            for (Product product : presenter.getLicenseRepository().getAvailableProducts()) {
                if (!product.isSubscription && "lifetime_license".equals(product.productId)) {
                    lifetime = product;
                    break;
                }
            }

            if (lifetime != null) {
                String price = lifetime.formattedPrice;
                context = getActivity();
                if (context != null) {
                    lifetimeButton.setText(context.getString(R.string.billing_one_time_payment, price));
                }
            }
        } else {
            dismiss();
            presenter.getNavigator().onDismiss();
        }

        return dialog;
    }

    /**
     * Finishes the host only if getActivity() returns non-null, so a late call after detach does nothing.
     */
    public void finishHost() {
        Activity context = getActivity();
        if (context != null) {
            context.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        presenter = UiComponent.class
                .cast(Source.class.cast(getActivity()).provide())
                .getPurchaseFlow();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the presenter no longer points at this fragment once onDestroyView() has run.
        presenter.listener = null;
    }

    /**
     * The view can already be null here if onDestroyView() ran first. The navigator is told of the cancel
     * either way.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        PurchaseFlow flow = presenter;
        PurchaseOptionsView view = flow.listener;
        if (view != null) {
            ((DialogFragment) view).dismiss();
        }
        flow.getNavigator().onDismiss();
    }
}
