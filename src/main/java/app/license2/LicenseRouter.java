package app.license2;

import android.content.Intent;
import android.os.Bundle;

import c.l.b.w;
import c.q.d_2;
import c.q.h_2;
import c.q.n;
import c.q.t;

import com.zalnera.ease_apps_common.ui.view.activity.MainActivity;
import com.zalnera.ease_joystick.R;

import app.home.PurchaseFlow;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Purchase accept and dismiss both end the same way as finishToMain.
 */
public class LicenseRouter implements LicenseNavigator, PurchaseFlow.PurchaseListener {
    public final w activity;
    public final Provider<h_2>
            navControllerProvider;

    /**
     * The controller is kept as a Provider and fetched when navigateToPurchase runs, not at
     * construction.
     */
    @Inject
    public LicenseRouter(
            Provider<h_2> navControllerProvider,
            w activity) {

        this.navControllerProvider = navControllerProvider;
        this.activity = activity;
    }

    @Override
    public void navigateToPurchase() {
        // only navigate while the license dialog is the current destination
        if( navControllerProvider.get().f().v != R.id.licenseDialogFragment) return;

        h_2 navController = navControllerProvider.get();

        final n node;
        if (navController.g.isEmpty()) {
            node = navController.c_4;
        } else {
            node = navController.g.u().p;
        }
        // With no node to search from, navigation cannot continue, so this fails immediately.
        if (node == null) {
            throw new IllegalStateException("no current navigation node");
        }
        int destId = R.id.purchaseOptionsDialogFragment;
        final d_2 action = node.j(
                destId);
        final t navOptions;
        final Bundle args;
        // When the lookup finds an entry, its id, options and arguments replace the defaults. Its
        // arguments are copied into a new Bundle before use.
        if (action != null) {
            destId = action.a;
            navOptions = action.b;
            final Bundle actionArgs = action.c;
            if (actionArgs != null) {
                args = new Bundle();
                args.putAll(actionArgs);
            } else {
                args = null;
            }
        } else {
            navOptions = null;
            args = null;
        }
        // Id 0 is allowed only with options whose popUpTo value is not -1. The method then returns
        // without navigating, whether or not the pop succeeds.
        if (destId == 0 && navOptions != null && navOptions.c_4 != -1) {
            if (navController.k(navOptions.c_4, navOptions.d, false)) {
                navController.b();
            }
            return;
        }
        if (destId == 0) {
            throw new IllegalArgumentException("Destination id == 0 can only be used"
                    + " in conjunction with a valid navOptions.popUpTo");
        }
        n dest = navController.c(destId);
        // An unresolvable id throws. The message also names the action when the id came from one.
        if (dest == null) {
            final String destName = n.m(navController.a_4, destId);
            if (action != null) {
                throw new IllegalArgumentException("Navigation destination " + destName
                        + " referenced from action "
                        + n.m(navController.a_4, R.id.purchaseOptionsDialogFragment)
                        + " cannot be found from the current destination " + node);
            }
            throw new IllegalArgumentException("Navigation action/destination " + destName
                    + " cannot be found from the current destination " + node);
        }
        navController.j(dest, args, navOptions, null);
    }

    @Override
    public void finishToMain() {
        // The current screen is finished before MainActivity is started with a plain intent
        // carrying no extras or flags.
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
