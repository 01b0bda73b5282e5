package app.home;

import androidx.fragment.app.Fragment;

import app.launcher.ui.listeners.AccessibilityStartFragment;
import app.launcher.ui.listeners.LauncherMainFragment;
import app.license2.LicenseNavigation;
import app.state.ListenerHub;

import c.l.b.g0;
import c.l.b.w;

/**
 * Final startup step: shows the main launcher fragment when the service is connected, otherwise
 * the accessibility start fragment.
 */
public final class ShowMainFragment implements Runnable {
    public final StartupState state;

    public ShowMainFragment(StartupState state) {
        this.state = state;
    }

    @Override
    public void run() {
        // Only decide if activity is active
        if (state.activity == null || !state.resumed) return;

        // Split flow according to whether the service is connected
        if (ListenerHub.getInstance().connected) {
            // Connected: the cached main fragment is reused and created only on first use.
            LicenseNavigation fragmentHost = state.fragmentHost;
            // Without a navController, neither branch shows a fragment.
            if (fragmentHost.navController != null) {
                if (fragmentHost.mainFragment == null) {
                    fragmentHost.mainFragment = new LauncherMainFragment();
                }
                g0 fragmentManager = fragmentHost.navController.x();
                c.l.b.j_2 transaction = new c.l.b.j_2(fragmentManager);
                transaction.e(android.R.id.content, (Fragment) fragmentHost.mainFragment);
                transaction.c();
            }
        } else {
            LicenseNavigation fragmentHost = state.fragmentHost;
            w navController = fragmentHost.navController;
            if (navController != null) {
                // The cached main fragment is dropped so that a new one is created on the next
                // connected run.
                fragmentHost.mainFragment = null;
                g0 fragmentManager = navController.x();
                c.l.b.j_2 transaction = new c.l.b.j_2(fragmentManager);
                // A new accessibility start fragment is created each time; it is never cached.
                transaction.e(android.R.id.content, new AccessibilityStartFragment());
                transaction.c();
            }
        }
    }
}
