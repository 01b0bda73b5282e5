/*
 * Injection factory for LicenseRouter: each get() builds a new router, passing the NavController
 * provider on unchanged and resolving the activity at once.
 */
package app.license.navigation;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import javax.inject.Provider;

public final class LicenseRouter_Factory implements Provider {
    public final Provider<NavController> navControllerProvider;
    public final Provider<FragmentActivity> activityProvider;

    public LicenseRouter_Factory(
            Provider<NavController> navControllerProvider, Provider<FragmentActivity> activityProvider) {
        this.navControllerProvider = navControllerProvider;
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        // get() returns Object because the class implements the raw Provider type.
        return new LicenseRouter(
                navControllerProvider, activityProvider.get());
    }
}
