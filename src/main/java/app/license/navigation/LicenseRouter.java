/*
 * Routes the license screens. A purchase request moves from the license dialog to the purchase
 * options dialog, using a NavController taken from a provider when the call is made. Both purchase
 * outcomes, accept and dismiss, close the current activity and start MainActivity.
 */
package app.license.navigation;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import com.zalnera.ease_apps_common.ui.view.activity.MainActivity;
import com.zalnera.ease_joystick.R;

import app.home.PurchaseFlow;

import javax.inject.Inject;
import javax.inject.Provider;

public class LicenseRouter implements LicenseNavigator, PurchaseFlow.PurchaseListener {
    public final FragmentActivity activity;
    public final Provider<NavController>
            navControllerProvider;

    /**
     * The NavController comes as a Provider, so it is resolved on each navigation call rather than
     * at construction.
     */
    @Inject
    public LicenseRouter(
            Provider<NavController> navControllerProvider,
            FragmentActivity activity) {

        this.navControllerProvider = navControllerProvider;
        this.activity = activity;
    }

    @Override
    public void navigateToPurchase() {
        // only navigate while the license dialog is the current destination
        if( navControllerProvider.get().getCurrentDestination().getId() != R.id.licenseDialogFragment) return;

        NavController navController = navControllerProvider.get();
        navController.navigate(R.id.purchaseOptionsDialogFragment);
    }

    @Override
    public void finishToMain() {
        // The activity is finished before MainActivity is started, so it does not stay on the back
        // stack behind the main screen.
        activity.finish();

        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity( intent);
    }

    @Override
    public void onAccept() {
        finishToMain();
    }

    @Override
    public void onDismiss() {
        finishToMain();
    }
}
